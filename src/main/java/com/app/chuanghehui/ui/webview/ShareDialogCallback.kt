/*
 * Handles the share dialog choice. Choice 1 loads the share image into WechatSessionTarget and
 * choice 2 into WechatTimelineTarget, and the target shares once Glide delivers the bitmap. The
 * obj argument is ignored.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.bumptech.glide.Glide

class ShareDialogCallback(val activity: CommonWebViewActivity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        when (ob) {
            1 -> {
                // shareWeb must be set before this runs; a blank share image falls back to the
                // launcher icon.
                Glide.with(activity).asBitmap().load(
                    if (activity.shareWeb!!.wechat_share_img.isNullOrBlank()) R.drawable.ic_launcher else activity.shareWeb!!.wechat_share_img
                ).into(WechatSessionTarget(this))
            }
            2 -> {
                Glide.with(activity).asBitmap().load(
                    if (activity.shareWeb!!.wechat_share_img.isNullOrBlank()) R.drawable.ic_launcher else activity.shareWeb!!.wechat_share_img
                ).into(WechatTimelineTarget(this))
            }
        }
    }
}
