/*
 * Handles a tap on a feed item's comment area by recording the click with two trackers and then
 * opening AnswerDetailActivity for that item. Both tracker calls get the same source, ugc_id and
 * answer author, so the two event streams line up.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.AnswerDetailActivity
import org.jetbrains.anko.startActivity

internal class CommentClickListener(
    private val holder: NewsDynamicViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val isOwnPost: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {

        // When answers is null, the toString calls give the text "null" for the author id here, in
        // the Umeng map and in the user_id extra.
        EventTracker.trackEventDetailed("click", "ugcCommentClick", eventValue = "评论的点击", eventSource = source, eventType = "观点", eventExt = dynamicData.ugc_id.toString(), eventId = dynamicData.answers?.user_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mapOf(
                "event_source" to source,
                "event_type" to "观点",
                "event_ext" to dynamicData.ugc_id.toString(),
                "event_id" to dynamicData.answers?.user_id.toString()
            ))
        holder.activity.startActivity<AnswerDetailActivity>(
            "user_id" to dynamicData.answers?.user_id.toString(),
            "ugc_id" to dynamicData.ugc_id.toString(),
            "object_type" to dynamicData.object_type.toString()
        )
    }
}
