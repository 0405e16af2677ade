/*
 * Fetches one page of a course's lessons when the paging task retries, with the sort order taken
 * from the activity's play flags. On success it sets the page limit, replaces the list on page 1
 * or appends to it, refreshes the adapter and marks paging as succeeded. On failure it marks
 * paging as failed.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.base.RetryTask

class LessonListLoader(internal val activity: CourseListV3MBAActivity)                   : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.httpRequest(activity.apiStores.getLessons(
                activity.courseId,
                page,
                when {
                    // isFirstPlay is checked first, so it sends an empty order even when
                    // isAutoNext is also set.
                    activity.isFirstPlay -> ""
                    activity.isAutoNext -> "asc"
                    else -> "desc"
                },
                activity.lessonsParam), {
                    // The limit is ceil(total / pageSize) with a minimum of 1. For example, 25
                    // lessons at 10 per page gives 3, and 0 lessons gives 1.
                    activity.lessonPage.limit = if (Math.ceil(it?.total!!.toDouble() / pageSize) <= 1) 1
                    else Math.ceil(it.total.toDouble() / pageSize).toInt()
                    if (page == 1)
                        activity.lessons.clear()
                    activity.lessons.run {
                        addAll(it.data)
                    }
                    activity.lessonAdapter?.isBuy = activity.courseBean?.is_buy
                    activity.lessonAdapter?.notifyDataSetChanged()
                    activity.lessonPage.finish(true)
                    if (activity.isFirstPlay) {
                        if (!it.data.isEmpty()) {
                            activity.selectCurrentLesson()
                        }
                    }
                    activity.isFirstPlay = false
                }, {
            activity.lessonPage.finish(false)
        }, {

        })
    }
}
