/*
 * Handles a click on the comment control of AnswerDetailActivity: it logs the click to two
 * trackers with the same ugcId and userId, asks the activity to submit the comment, then hides the
 * keyboard and clears focus from inputEt.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.EditText
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.KeyboardUtils

internal class AnswerCommentClickListener(private val activity: AnswerDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns early when AppUtils.isClickAllowed is false, so nothing is logged or submitted.
        if (!AppUtils.isClickAllowed) {
            return
        }
        EventTracker.trackEventDetailed("click", "ugcCommentClick", "评论的点击",
                "UGC详情页", "观点", activity.ugcId.toString(), activity.userId.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mapOf("event_source" to "UGC详情页",
                        "event_type" to "观点",
                        "event_ext" to activity.ugcId.toString(),
                        "event_id" to activity.userId.toString()))
        activity.submitComment()
        // Runs after submitComment returns.
        KeyboardUtils.hideKeyboard(activity)
        activity.findViewById<EditText>(R.id.inputEt).clearFocus()
    }

}
