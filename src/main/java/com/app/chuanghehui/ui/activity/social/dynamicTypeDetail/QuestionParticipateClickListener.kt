/*
 * Handles a click by logging a participation event to two trackers with the detail activity's
 * content and user ids, then opening PostAnswerActivity with the bean's question title and id.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.content.Intent
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.QuestionBase
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.PostAnswerActivity

class QuestionParticipateClickListener(private val activity: QuestionDetailActivity,
                                       private val bean: ViewPointDetailBean) : View.OnClickListener {
  override fun onClick(v: View) {
    EventTracker.trackEvent("click",
            "topicParticipationClick",
            "参与发布的点击",
            null,
            null,
            activity.contentId,
            activity.userId)
    // The Umeng log repeats the same ids as a map, with the content id under event_ext and the
    // user id under event_id.
    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicParticipationClick", mapOf(
            "event_ext" to activity.contentId,
            "event_id" to activity.userId
    ))

    // If bean.content is null, both question fields are null but the screen still opens.
    activity.startActivity(
            Intent(activity, PostAnswerActivity::class.java)
                    .putExtra("question", QuestionBase(bean.content?.question_title,
                            bean.content?.question_id)))

  }
}
