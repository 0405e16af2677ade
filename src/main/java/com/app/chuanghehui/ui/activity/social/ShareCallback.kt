/*
 * Handles the share-platform choice on a personal page. Going by the tracked labels, which 1 is
 * WeChat friend and 2 is Moments. Each choice logs the click to both trackers with the user id,
 * then loads share_avatar as a bitmap whose target performs the share.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.bumptech.glide.Glide
import com.app.chuanghehui.base.callback.ResultCallback2

/**
 * 分享助手：回调
 */
class ShareCallback(
    val activity: PersonalPageActivity,
    val bean: PersonalPageInfoBean
) :
    ResultCallback2 {
    override fun onCallback(which: Any, obj: Any) {
        if (which == 1) {
            EventTracker.trackEventDetailed(
                "click",
                "homepageSharePlatformClick",
                "分享平台的点击", null, null, null,
                activity.userId.toString(),"微信好友"
            )
            val maps = mapOf(
                "event_id" to activity.userId.toString(),
                "event_result" to "微信好友"
            )
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageSharePlatformClick", maps)

            // The friend share goes through ShareBitmapTarget and the Moments share through
            // ShareImageTarget; both receive this callback so they can reach activity and bean.
            Glide.with(activity).asBitmap().load(bean.share_avatar).into(
                ShareBitmapTarget(this)
            )
        } else if (which == 2) {
            EventTracker.trackEventDetailed(
                "click",
                "homepageSharePlatformClick",
                "分享平台的点击", null, null, null,
                activity.userId.toString(),"朋友圈"
            )
            val maps = mapOf(
                "event_id" to activity.userId.toString(),
                "event_result" to "朋友圈"
            )
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageSharePlatformClick", maps)

            Glide.with(activity).asBitmap().load(bean.share_avatar).into(
                ShareImageTarget(
                    this
                )
            )
        }
    }
}
