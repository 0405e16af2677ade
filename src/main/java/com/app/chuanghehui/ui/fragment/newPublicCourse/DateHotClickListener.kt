package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import android.widget.LinearLayout

/** 最新 / 最热排序 */
class DateHotClickListener(private val fragment: PublicCourseByTimeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showTypePop(v as LinearLayout)
    }
}
