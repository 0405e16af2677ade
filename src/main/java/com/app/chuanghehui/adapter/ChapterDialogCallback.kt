package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback

/** 下载确认框：点“确定”开始下载该章节 */
class ChapterDialogCallback internal constructor(private val owner: ChapterClickListener3) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob == "right") owner.download()
    }
}
