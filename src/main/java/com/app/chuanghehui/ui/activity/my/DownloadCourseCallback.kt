/*
 * Handles the answer from a delete confirmation for a downloaded course. On "right" it passes the
 * course's lessons to the activity's download manager for deletion, then refreshes the course
 * list.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo

class DownloadCourseCallback : ResultCallback {
    private val owner: MyDownloadActivity
    private val courseInfo: DownLoadCourseInfo

    constructor(owner: MyDownloadActivity, courseInfo: DownLoadCourseInfo) {
        this.owner = owner
        this.courseInfo = courseInfo
    }

    override fun onCallback(ob: Any) {
        val result = ob as String
        // Any other answer leaves downloads untouched; a null downLoadManager skips the deletions,
        // but the list is still refreshed.
        if (result == "right") {
            for (courseInfo in owner.courseList) {
                for (lesson in this.courseInfo.lessonList) {
                    owner.downLoadManager?.deleteDownload(lesson)
                }
            }
            owner.refreshCourseList()
        }
    }
}
