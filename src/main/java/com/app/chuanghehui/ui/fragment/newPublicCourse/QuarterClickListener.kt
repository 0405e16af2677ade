package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import android.widget.LinearLayout

/** 季度筛选 */
class QuarterClickListener(private val fragment: PublicCourseByTimeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showQuarterPop(v as LinearLayout)
    }
}
