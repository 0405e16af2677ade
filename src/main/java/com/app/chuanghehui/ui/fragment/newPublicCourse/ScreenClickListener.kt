package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import android.widget.LinearLayout

/** 学习状态筛选（不限 / 已学完 / 未学完） */
class ScreenClickListener(private val fragment: PublicCourseByTimeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showScreenPop(v as LinearLayout)
    }
}
