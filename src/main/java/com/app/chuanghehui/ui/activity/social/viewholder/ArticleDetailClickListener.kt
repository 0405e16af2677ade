/*
 * Opens the recommended-article detail screen for a feed item. It first reports the visit to the
 * app's event tracker and to Umeng with the same source, type, ugc id and author id.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThirdArticleDetailActivity
import org.jetbrains.anko.startActivity

internal class ArticleDetailClickListener(
    private val host: SocialNewsViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // third_articles is nullable, so a missing article makes the author id the string "null"
        // here and in the extras below rather than failing.
        EventTracker.trackEventDetailed(action = "click", event = "ugcContentPageView", eventValue = "内容的访问", eventSource = source, eventType = "推荐文章", eventExt = dynamicData.ugc_id.toString(), eventId = dynamicData.third_articles?.user_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcContentPageView", mapOf(
                "event_source" to source,
                "event_type" to "推荐文章",
                "event_ext" to dynamicData.ugc_id.toString(),
                "event_id" to dynamicData.third_articles?.user_id.toString()
            ))

        // activityOf() supplies the context. All three extras are passed as strings, with ugc_id
        // and object_type formatted through templates.
        host.activityOf().startActivity<ThirdArticleDetailActivity>(
            "user_id" to dynamicData.third_articles?.user_id.toString(),
            "ugc_id" to "${dynamicData.ugc_id}",
            "object_type" to "${dynamicData.object_type}"
        )
    }
}
