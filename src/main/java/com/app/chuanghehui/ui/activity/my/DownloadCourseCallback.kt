package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo

class DownloadCourseCallback : ResultCallback {
    private val owner: SetDataTask
    private val courseInfo: DownLoadCourseInfo

    constructor(owner: SetDataTask, courseInfo: DownLoadCourseInfo) {
        this.owner = owner
        this.courseInfo = courseInfo
    }

    override fun onCallback(ob: Any) {
        val result = ob as String
        if (result == "right") {
            for (courseInfo in owner.activity.getCourseList()) {
                for (lesson in this.courseInfo.lessonList) {
                    owner.activity.getDownLoadManager()?.deleteDownload(lesson)
                }
            }
            owner.activity.refreshCourseList()
        }
    }
}
