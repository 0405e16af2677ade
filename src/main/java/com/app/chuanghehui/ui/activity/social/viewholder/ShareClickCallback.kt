/*
 * Share-channel callback for a column article. It first records the share with the server through
 * the holder's BaseActivity. Then, depending on the channel code, it logs the choice to both
 * trackers and uses Glide to load the article's share avatar as a bitmap into a session or
 * timeline target built around this callback. If the holder's context is not a BaseActivity, the
 * server record is skipped. A channel code other than 1 or 2 only records the share.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.NewsBean
import com.bumptech.glide.Glide

public class ShareClickCallback(internal val holder: NewsItemViewHolder, internal val dynamicData:NewsBean.Dynamic_data) : ResultCallback2{
    override fun onCallback(ob: Any, obj: Any) {
        (holder.contextOf() as? BaseActivity)?.httpRequest(
            (holder.contextOf() as BaseActivity).apiStores.recordSocialShareData(dynamicData.ugc_id.toString()),success = {})
        // 1: WeChat friends, 2: WeChat Moments
        if(ob == 1){
            // Both tracker calls below carry the same source, type, ugc id and article author id.
            EventTracker.trackEventDetailed("click",
                "ugcSharePlatformClick",
                "分享渠道的点击",
                "微信好友",
                "专栏文章",
                dynamicData.ugc_id.toString(),
                dynamicData.articles?.user_id.toString())

            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf(
                "event_source" to "微信好友",
                "event_type" to "专栏文章",
                "event_ext" to dynamicData.ugc_id.toString(),
                "event_id" to dynamicData.articles?.user_id.toString()
            ))
            // The bitmap goes to ShareSessionTarget. The session branch differs from the timeline
            // branch only in its source label and target class.
            Glide.with(holder.contextOf())
                .asBitmap()
                .load(dynamicData.articles?.share_info?.share_avatar)
                .into(ShareSessionTarget(this))
        }else if(ob == 2){
            EventTracker.trackEventDetailed("click",
                "ugcSharePlatformClick",
                "分享渠道的点击",
                "朋友圈",
                "专栏文章",
                dynamicData.ugc_id.toString(),
                dynamicData.articles?.user_id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf(
                "event_source" to "朋友圈",
                "event_type" to "专栏文章",
                "event_ext" to dynamicData.ugc_id.toString(),
                "event_id" to dynamicData.articles?.user_id.toString()
            ))
            Glide.with(holder.contextOf())
                .asBitmap()
                .load(dynamicData.articles?.share_info?.share_avatar)
                .into(ShareTimelineTarget(this))
        }
    }
}
