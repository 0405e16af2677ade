package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean

internal class CourseByTypeClickListener(
    private val adapter: PublicCourseAdapter2,
    private val course: PublicCourseXCXByTypeBean.CourseBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        adapter.onItemClick(course)
    }
}
