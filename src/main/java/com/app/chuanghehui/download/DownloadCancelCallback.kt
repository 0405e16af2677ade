package com.app.chuanghehui.download

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 失效课程的提示框：确定后进入删除这门课程下载的确认
 */
class DownloadCancelCallback(private val handler: DownloadCourseClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob == "right") {
            handler.host.onDownloadLongClick(handler.itemRef.element)
        }
    }
}
