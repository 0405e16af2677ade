/*
 * Forwards a tap on a lesson row to the adapter's onItemClick with that lesson, unless
 * AppUtils.isClickAllowed rejects the tap.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SchedulesCourseBean

internal class LessonClickListener(private val adapter: SchedulesCourseAdapter, private val lesson: SchedulesCourseBean.Lesson) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Rejected taps are dropped, not queued.
        if (!AppUtils.isClickAllowed()) return
        adapter.onItemClick(lesson)
    }
}
