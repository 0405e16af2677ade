/*
 * A click listener bound to one public course, handing that course to the adapter's onItemClick on
 * every tap, without the isClickAllowed gate.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.PublicCourseBeanSmall

internal class PublicCourseClickListener(private val adapter: CourseListAdapter,
                                        private val course: PublicCourseBeanSmall.Course.list) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick(course)
    }
}
