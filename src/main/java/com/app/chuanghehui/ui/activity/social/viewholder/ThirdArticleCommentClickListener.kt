/*
 * Click listener for the recommended-article comment area: it logs the click to two trackers with
 * the same source, type and ids, then opens the article detail page.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThirdArticleDetailActivity
import org.jetbrains.anko.startActivity

/** 推荐文章评论区域点击 */
internal class ThirdArticleCommentClickListener(
    private val holder: SocialNewsViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ta = data.third_articles
        // Detailed tracker call with the item's ugc_id as text plus the author id, which becomes
        // "null" when third_articles is absent.
        EventTracker.trackEventDetailed(
            "click",
            "ugcCommentClick",
            "评论的点击",
            source,
            "推荐文章",
            data.ugc_id.toString(),
            ta?.user_id.toString(),
        )
        // Same event again as a map keyed by field name.
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mutableMapOf(
                "event_source" to source,
                "event_type" to "推荐文章",
                "event_ext" to data.ugc_id.toString(),
                "event_id" to data.third_articles?.user_id.toString(),
            ))
        // All extras are passed as strings, so the detail page receives text ids.
        holder.activityOf().startActivity<ThirdArticleDetailActivity>(
            "user_id" to data.third_articles?.user_id.toString(),
            "ugc_id" to data.ugc_id.toString(),
            "object_type" to data.object_type.toString(),
        )
    }
}
