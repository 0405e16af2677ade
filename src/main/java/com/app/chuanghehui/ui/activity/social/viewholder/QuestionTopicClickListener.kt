/*
 * On tap, logs a topic-page visit to both trackers and then opens the question detail screen for
 * this post. The same post id and question user id go to both trackers and into the screen's
 * extras.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.QuestionDetailActivity
import org.jetbrains.anko.startActivity

internal class QuestionTopicClickListener(private val holder: NewsViewHolder, private val data: NewsBean.Dynamic_data, private val baseSource: String, private val flag: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        // When questions is null, the safe call yields null and toString turns it into the text
        // "null", which is what gets logged and passed on.
        EventTracker.trackEventDetailed("click", "topicPageView", "集合页的访问", baseSource, "问题回答集合页", data.ugc_id.toString(), data.questions?.user_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicPageView", mapOf(
                "event_source" to baseSource,
                "event_type" to "问题回答集合页",
                "event_ext" to data.ugc_id.toString(),
                "event_id" to data.questions?.user_id.toString()
            ))
        // Every extra is passed as a string, including object_type.
        holder.getActivity().startActivity<QuestionDetailActivity>("user_id" to data.questions?.user_id.toString(), "ugc_id" to data.ugc_id.toString(), "object_type" to data.object_type.toString())
    }
}
