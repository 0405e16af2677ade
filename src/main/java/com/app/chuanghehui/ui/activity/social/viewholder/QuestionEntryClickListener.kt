/*
 * Handles a tap on the question entry inside an answer item. It logs a visit to the question's
 * collection page through both trackers with matching fields. It then opens QuestionDetailActivity
 * for the question rather than the answer.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.QuestionDetailActivity
import org.jetbrains.anko.startActivity

internal class QuestionEntryClickListener(val holder: NewsDynamicViewHolder, val data: NewsBean.Dynamic_data, val type: String, val isOwner: Boolean) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        // Both ids come from the question fields of answers. The logged user and content are
        // therefore the question's author and the question, not the answerer.
        EventTracker.trackEventDetailed(
            "click",
            "topicPageView",
            "集合页的访问",
            type,
            "问题回答集合页",
            data.answers?.question_ugc_id.toString(),
            data.answers?.question_user_id.toString()
        )

        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicPageView", mapOf(
                Pair("event_source", type),
                Pair("event_type", "问题回答集合页"),
                Pair("event_ext", data.answers?.question_ugc_id.toString()),
                Pair("event_id", data.answers?.question_user_id.toString())
            ))

        holder.activity.startActivity<QuestionDetailActivity>(
            Pair("user_id", data.answers?.question_user_id.toString()),
            Pair("ugc_id", data.answers?.question_ugc_id?.toInt().toString()),
            Pair("object_type", "2")
        )
    }
}
