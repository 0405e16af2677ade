/*
 * Handles a share-dialog choice for a recommended article. Each call first records the share with
 * the server. Choices 1 and 2 also log two tracking events and load the share avatar as a bitmap
 * through Glide. The bitmap goes to a session or timeline target, which gets this callback and
 * reads its activity and bean.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ViewPointDetailBean
import com.bumptech.glide.Glide

class ShareDialogCallback(val activity: ThirdArticleDetailActivity, val bean: ViewPointDetailBean) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        activity.apply {
            // This runs before the channel check, so it is sent for every choice, with an empty
            // result handler.
            httpRequest(apiStores.recordSocialShareData(ugcId), { })
            // ob is compared with Int values; 3, or the String "1", only records the share.
            if (ob == 1) {
                // 分享渠道的点击
                EventTracker.trackEventDetailed("click", "ugcSharePlatformClick",
                        "分享渠道的点击", "微信好友", "推荐文章", ugcId.toString(), userId.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "UGC详情页", "event_type" to "推荐文章", "event_ext" to ugcId.toString(), "event_id" to userId.toString()))
                // The share itself waits until Glide delivers the bitmap, so the target does the
                // sharing.
                Glide.with(activity).asBitmap().load(bean.share_info?.share_avatar).into(SessionShareTarget(this@ShareDialogCallback))
            } else if (ob == 2) {
                // 朋友圈
                EventTracker.trackEventDetailed("click", "ugcSharePlatformClick",
                        "分享渠道的点击", "朋友圈", "推荐文章", ugcId.toString(), userId.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "朋友圈", "event_type" to "推荐文章", "event_ext" to ugcId.toString(), "event_id" to userId.toString()))
                Glide.with(activity).asBitmap().load(bean.share_info?.share_avatar).into(TimelineShareTarget(this@ShareDialogCallback))
            }
        }
    }
}
