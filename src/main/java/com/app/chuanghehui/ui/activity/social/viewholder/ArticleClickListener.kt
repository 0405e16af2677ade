/*
 * Handles a tap on an article item in the news list. It records one detailed tracking event and
 * one Umeng event, both keyed by the item's ugc_id and the article author's user_id. It then opens
 * ArticleDetailActivity from the holder's activity, passing those ids and the object type as
 * string extras.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ArticleDetailActivity
import org.jetbrains.anko.startActivity

class ArticleClickListener(
    private val host: NewsItemViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each id is turned into text through a nullable call, so a missing articles object sends
        // the text "null" instead of failing.
        EventTracker.trackEventDetailed("click", "ugcCommentClick", "评论的点击", source, "专栏文章", data.ugc_id.toString(), data.articles?.user_id.toString())
        val context = MyApp.instance().applicationContext
        EventTracker.logUmengEvent(context, "ugcCommentClick", mapOf(
                                "event_source" to source,
                                "event_type" to "专栏文章",
                                "event_ext" to data.ugc_id.toString(),
                                "event_id" to data.articles?.user_id.toString()
                        ))
        host.activityOf().startActivity<ArticleDetailActivity>(
            "user_id" to data.articles?.user_id.toString(),
            "ugc_id" to data.ugc_id.toString(),
            "object_type" to data.object_type.toString()
        )
    }

}
