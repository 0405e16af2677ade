/*
 * Turns a share choice made in AfterClassFeedbackActivity into an image share. Choice 1 or 2 logs
 * the event and loads the configured share image as a bitmap with Glide, or a bundled fallback
 * when shareImg is empty. The bitmap then goes to a target that shares it, and any other value
 * does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.bumptech.glide.Glide

class ShareCallbackAfterClass(internal val activity: AfterClassFeedbackActivity): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        when (ob) {
            // 微信好友
            1 -> {
                EventTracker2.reportOpenCoursePlatformShare("简章", "微信好友")
                val futureTarget = Glide.with(activity).asBitmap().load(if (AfterClassFeedbackActivity.shareImg.isEmpty()) R.drawable.share_default_image else AfterClassFeedbackActivity.shareImg)
                // The target keeps this callback so it can reach the activity when the bitmap
                // arrives.
                futureTarget.into(ShareImageTarget2(this))
            }
            // 朋友圈
            2 -> {
                EventTracker2.reportOpenCoursePlatformShare("简章", "朋友圈")
                val futureTarget = Glide.with(activity).asBitmap().load(if (AfterClassFeedbackActivity.shareImg.isEmpty()) R.mipmap.ic_launcher else AfterClassFeedbackActivity.shareImg)
                futureTarget.into(MomentsShareImageTarget(this))
            }
        }
    }
}
