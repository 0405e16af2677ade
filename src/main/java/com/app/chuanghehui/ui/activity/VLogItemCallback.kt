package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.VLogVideoItemBean

class VLogItemCallback(private val outer: LikeVideoInitView, private val data: VLogVideoItemBean.Data) : ResultCallback {
    override fun onCallback(ob: Any) {
        val item = ob as VLogVideoItemBean.Data
        outer.activity.showCallbackDialog(VideoCommentCallback(this, item))
    }
}
