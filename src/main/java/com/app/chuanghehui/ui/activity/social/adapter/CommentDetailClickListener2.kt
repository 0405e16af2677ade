/*
 * Handles a click on an answer's comment area. It records the click with two analytics calls,
 * opens the answer detail screen for that answer, and then hands the answer bean to the
 * onDetailOpened callback.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.AnswerDetailActivity
import org.jetbrains.anko.startActivity

internal class CommentDetailClickListener2(private val activityHolder: AnswerListAdapter.AnswerViewHolder,
                                          private val answerBean: QuestionListAnswerBean.AnswerListBean,
                                          private val onBound: (Any?,Any?)->Unit,
                                          private val onCancelled: (Any?)->Unit,
                                          private val onDetailOpened: (Any?)->Unit): View.OnClickListener {
    override fun onClick(v: View?) {


        // Sends the same event name and source and type labels as the Umeng call below, with the
        // ugc id and the author's user id as the last two values.
        EventTracker.trackEventDetailed("click", "ugcCommentClick", "评论的点击", "UGC详情页", "观点", answerBean.answer.ugc_id.toString(), answerBean.user_info.id.toString())

        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mapOf(Pair("event_source", "UGC详情页"), Pair("event_type", "观点"), Pair("event_ext", answerBean.answer.ugc_id.toString()), Pair("event_id", answerBean.user_info.id.toString())))

        // Anko adds these pairs as intent extras, and all three are strings, including
        // object_type.
        activityHolder.activity.startActivity<AnswerDetailActivity>("user_id" to answerBean.user_info.id.toString(), "ugc_id" to answerBean.answer.ugc_id.toString(), "object_type" to "3")

        // Runs right after startActivity returns, so the detail screen has not appeared yet when
        // the callback fires.
        onDetailOpened.invoke(answerBean)
    }
}
