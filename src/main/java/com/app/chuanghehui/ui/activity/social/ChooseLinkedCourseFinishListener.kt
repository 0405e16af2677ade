package com.app.chuanghehui.ui.activity.social

import android.view.View

/** 完成按钮监听：带回选中的课程 */
internal class ChooseLinkedCourseFinishListener(private val activity: ChooseLinkedCourseActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.sureLink(v)
    }
}
