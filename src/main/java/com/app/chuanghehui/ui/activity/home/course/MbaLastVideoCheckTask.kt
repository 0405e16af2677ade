/*
 * Runnable that saves watch progress only when the last lesson is current and
 * CourseListV3MBAActivity is the top activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils

class MbaLastVideoCheckTask(private val activity: CourseListV3MBAActivity) : Runnable {
    override fun run() {
        if (activity.getCurrentIndex() == CourseListV3MBAActivity.getLessons(activity).size - 1) {
            if (AppUtils.isTopActivity(CourseListV3MBAActivity::class.java, activity)) {
                CourseListV3MBAActivity.runSaveWatchProgress(activity)
            }
        }
    }
}
