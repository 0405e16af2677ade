/*
 * Opens the viewpoint detail screen when a dynamic's comment entry is tapped, first logging the
 * comment click to both trackers with the ugc id and the author's user id.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ViewPointDetailActivity
import org.jetbrains.anko.startActivity

internal class ViewPointClickListener2(
    private val holder: DynamicNewsViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val eventSource: String,
    private val isHomePage: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        val ugcId = data.ugc_id.toString()
        // A null viewpoints gives the literal "null" string as the user id, both in the events and
        // in the extras.
        val userId = data.viewpoints?.let { it.user_id }.toString()
        EventTracker.trackEventDetailed("click", "ugcCommentClick",
            "评论的点击",
            eventSource, "观点", ugcId, userId)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mapOf("event_source" to eventSource, "event_type" to "观点", "event_ext" to ugcId, "event_id" to userId))
        // object_type is passed along so the detail screen receives the item's type as a string.
        holder.activity.startActivity<ViewPointDetailActivity>(
            "user_id" to data.viewpoints?.let { it.user_id }.toString(),
            "ugc_id" to data.ugc_id.toString(),
            "object_type" to data.object_type.toString())
    }

}
