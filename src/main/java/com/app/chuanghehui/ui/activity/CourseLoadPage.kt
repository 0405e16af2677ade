package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SchedulesCourseBean

/**
 * 日程页：按当前月份取课程安排，标出有课的日子并列出所选日期的课程
 */
class CourseLoadPage(private val activity: CalendarActivity) : RetryTask() {
    override fun onRetry(current: Int, limit: Int) {
        if (UserController.isGuest()) {
            finish(true)
            return
        }
        activity.httpRequest(activity.apiStores.getCourseSchedulesListV2(activity.viewMode, activity.currentMonth), {
            val lessons = ArrayList<SchedulesCourseBean.Lesson>()
            it?.forEach { day ->
                for (lesson in day.lessons) {
                    lesson.dateStr = day.date
                    lessons.add(lesson)
                }
            }
            activity.decorateLessonDays(lessons)
            activity.showLessonsForDate(activity.selectedDate, lessons)
            finish(true)
        }, {
            finish(false)
        }, {
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLy)?.isRefreshing = false
        })
    }
}
