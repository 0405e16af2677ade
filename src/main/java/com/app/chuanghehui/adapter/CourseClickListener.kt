/*
 * Forwards a click on a training camp course row to the adapter's onItemClick, with the course and
 * position captured when built.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.TrainCampDetailBean

class CourseClickListener(private val adapter: TrainCampCourseAdapter, private val course: TrainCampDetailBean.Course, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(course, position)
    }
}
