/*
 * Opens a public course from a list row by passing it to PublicCourseAdapter.onItemClick, unless
 * AppUtils.ClickGuard refuses the click.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseXCXBean

// Listener类
internal class CourseClickListener5(
    private val adapter: PublicCourseAdapter,
    private val course: PublicCourseXCXBean.Course.CourseBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        adapter.onItemClick(course)
    }
}
