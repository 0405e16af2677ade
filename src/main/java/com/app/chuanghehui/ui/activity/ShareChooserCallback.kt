/*
 * Acts on a share-target choice from WebViewActivity. Value 1 reports a WeChat-friend share and
 * value 2 a Moments share; any other value does nothing. Each handled choice then loads a bitmap
 * with Glide into a target that receives this callback.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.bumptech.glide.Glide

class ShareChooserCallback(internal val activity: WebViewActivity) : ResultCallback2 {
    override fun onCallback(value0: Any, value1: Any) {
        if (value0 == 1) {
            EventTracker2.reportOpenCoursePlatformShare("简章", "微信好友")
            Glide.with(activity)
                    .asBitmap()
                    .load(if (WebViewActivity.navigator.getSourceGroupId().isEmpty()) R.drawable.default_share_icon else WebViewActivity.navigator.getSourceGroupId())
                    .into(WechatFriendShareTarget(this))
        } else if (value0 == 2) {
            EventTracker2.reportOpenCoursePlatformShare("简章", "朋友圈")
            Glide.with(activity)
                    .asBitmap()
                    .load(if (WebViewActivity.navigator.getSourceGroupId().isEmpty()) R.mipmap.chh_share_icon else WebViewActivity.navigator.getSourceGroupId())
                    .into(ShareBitmapTarget2(this))
        }
    }
}
