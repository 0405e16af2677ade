/*
 * Handles a tap on an answer item in the feed. It records the visit twice, once through the
 * detailed tracker and once as an Umeng event, with the same source, type, content id and author
 * id. It then opens AnswerDetailActivity with those ids as string extras, launched from the
 * holder's activity.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.AnswerDetailActivity
import org.jetbrains.anko.startActivity

internal class AnswerDetailClickListener(val holder: NewsDynamicViewHolder, val data: NewsBean.Dynamic_data, val type: String, val isOwner: Boolean) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        // If answers is null, the safe call yields null and toString turns it into the text
        // "null". That text then reaches both tracking calls and the user_id extra.
        EventTracker.trackEventDetailed(
            "click",
            "ugcContentPageView",
            "内容的访问", type, "观点",
            data.ugc_id.toString(),
            data.answers?.user_id.toString()
        )

        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcContentPageView", mapOf(
                Pair("event_source", type),
                Pair("event_type", "观点"),
                Pair("event_ext", data.ugc_id.toString()),
                Pair("event_id", data.answers?.user_id.toString())
            ))

        // Unlike QuestionEntryClickListener, object_type here comes from the item itself rather
        // than a fixed value.
        holder.activity.startActivity<AnswerDetailActivity>(
            Pair("user_id", data.answers?.user_id.toString()),
            Pair("ugc_id", data.ugc_id.toString()),
            Pair("object_type", data.object_type.toString())
        )
    }
}
