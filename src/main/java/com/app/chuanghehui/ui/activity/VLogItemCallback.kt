/*
 * Passes a selected video item on: the activity behind the outer closure shows a dialog wired to a
 * VideoCommentCallback for that item.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.VLogVideoItemBean

internal class VLogItemCallback(internal val outer: LikeVideoActvityInitViewClosure3, internal val data: VLogVideoItemBean.Data) : ResultCallback {
    override fun onCallback(ob: Any) {
        val item = ob as VLogVideoItemBean.Data
        outer.activity.showCallbackDialog(VideoCommentCallback(this, item))
    }
}
