/*
 * Handles the user's choice of share platform for an article: it records the share on the server,
 * logs a tracking event, then loads the share avatar with Glide. The first callback argument picks
 * the platform, where 1 means WeChat friends and 2 means Moments; any other value only records the
 * share. The loaded bitmap goes to WeChatFriendShareTarget or WeChatMomentsShareTarget, which read
 * activity and bean back from this callback to do the actual share.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ViewPointDetailBean
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class ShareCallback(
    val activity: ArticleDetailActivity,
    val bean: ViewPointDetailBean?
) : ResultCallback2 {

    /**
     * ob is an Any compared with Int literals, so only a boxed Int equal to 1 or 2 selects a
     * branch; for example a Long 1L matches neither. obj is not read here.
     */
    override fun onCallback(ob: Any, obj: Any) {
        // The share is recorded before the platform is checked, so this request is sent for every
        // callback whatever ob holds. Its result handler is empty.
        activity.httpRequest(
            activity.apiStores.recordSocialShareData(activity.ugcId),
            {}
        )

        // 微信好友
        val wechatFriendResult = (ob == 1)
        // 微信朋友圈
        val wechatCircleResult = (ob == 2)

        when {
            wechatFriendResult -> {
                EventTracker.trackEventDetailed(
                    "click",
                    "ugcSharePlatformClick",
                    "分享渠道的点击",
                    "微信好友",
                    "专栏文章",
                    activity.ugcId.toString(),
                    activity.userId.toString()
                )
                // The same event is sent both to trackEventDetailed and to the Umeng log through
                // the application context.
                MyApp.instance().applicationContext.let {
                    EventTracker.logUmengEvent(it, "ugcSharePlatformClick", mapOf(
                            "event_source" to "微信好友",
                            "event_type" to "专栏文章",
                            "event_ext" to activity.ugcId.toString(),
                            "event_id" to activity.userId.toString()
                        ))
                }

                // If bean or its share_info is null, the load model passed to Glide is null.
                val req: RequestBuilder<Bitmap> =
                    Glide.with(activity).asBitmap().load(bean?.share_info?.share_avatar)

                // Sharing happens later and asynchronously, in the target's onResourceReady once
                // the bitmap has loaded.
                req.into(WeChatFriendShareTarget(this))
            }

            wechatCircleResult -> {
                EventTracker.trackEventDetailed(
                    "click",
                    "ugcSharePlatformClick",
                    "分享渠道的点击",
                    "朋友圈",
                    "专栏文章",
                    activity.ugcId.toString(),
                    activity.userId.toString()
                )
                MyApp.instance().applicationContext.let {
                    EventTracker.logUmengEvent(it, "ugcSharePlatformClick", mapOf(
                            "event_source" to "朋友圈",
                            "event_type" to "专栏文章",
                            "event_ext" to activity.ugcId.toString(),
                            "event_id" to activity.userId.toString()
                        ))
                }

                val req: RequestBuilder<Bitmap> =
                    Glide.with(activity).asBitmap().load(bean?.share_info?.share_avatar)

                // Same flow as the friends branch. Only the tracking label and the target class
                // differ.
                req.into(WeChatMomentsShareTarget(this))
            }

            else -> Unit
        }
    }
}
