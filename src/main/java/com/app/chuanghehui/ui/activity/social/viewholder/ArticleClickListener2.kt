/*
 * Handles a tap on an article card. It logs the visit twice, first through
 * EventTracker.trackEventDetailed and then as a Umeng event with the same source, type, ugc id and
 * author id. Only after both are logged does it open ArticleDetailActivity from the holder's
 * activity.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ArticleDetailActivity
import org.jetbrains.anko.startActivity

/**
 * 文章卡片点击
 */
internal class ArticleClickListener2(
        private val holder: NewsItemViewHolder,
        private val dynamicData: NewsBean.Dynamic_data,
        private val source: String,
        private val fromPersonalPage: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackEventDetailed(
                "click",
                "ugcContentPageView",
                "内容的访问",
                source,
                "专栏文章",
                "${dynamicData.ugc_id}",
                "${dynamicData.articles?.user_id}")

        // The Umeng map carries the same values as the detailed event, keyed by name, with the
        // author id under event_id.
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcContentPageView", mapOf(
                        "event_source" to source,
                        "event_type" to "专栏文章",
                        "event_ext" to "${dynamicData.ugc_id}",
                        "event_id" to "${dynamicData.articles?.user_id}"
                ))
        // Every extra is built with a string template, so a null articles object or id arrives as
        // the text "null", not as a missing extra.
        holder.activityOf().startActivity<ArticleDetailActivity>(
                "user_id" to "${dynamicData.articles?.user_id}",
                "ugc_id" to "${dynamicData.ugc_id}",
                "object_type" to "${dynamicData.object_type}")

    }

}
