/*
 * Click handler that records a question-answer collection visit with two analytics calls and then
 * opens QuestionDetailActivity for the item. The events and the intent both carry the ugc id and
 * the question author's id as strings.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.QuestionDetailActivity
import org.jetbrains.anko.startActivity

internal class QuestionDetailClickListener(private val holder: NewsViewHolder, private val dynamicData:NewsBean.Dynamic_data, private val tabName:String, private val showFlag:Boolean) :View.OnClickListener{
    override fun onClick(v: View?) {
        // The same source, type, ugc id and author id are sent again as a Umeng map below, so any
        // change to one call must be made in both.
        EventTracker.trackEventDetailed("click",
        "topicPageView",
        "集合页的访问",
        "动态列表",
        "问题回答集合页",
        dynamicData.ugc_id.toString(),
        dynamicData.questions?.user_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicPageView", mapOf(
            "event_source" to "动态列表",
            "event_type" to "问题回答集合页",
            "event_ext" to dynamicData.ugc_id.toString(),
            "event_id" to dynamicData.questions?.user_id.toString()
        ))
        // All extras are strings, and a null questions object makes user_id the string "null".
        holder.activity.startActivity<QuestionDetailActivity>(
            "user_id" to dynamicData.questions?.user_id.toString(),
            "ugc_id" to dynamicData.ugc_id.toString(),
            "object_type" to dynamicData.object_type.toString()
        )
    }
}
