package com.app.chuanghehui.ui.activity

import android.view.View

/** 参团头像：选择分享类型后分享简章 */
class CourseShareClickListener(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.sharePost?.let { activity.showSelectShareType(it) }
    }
}
