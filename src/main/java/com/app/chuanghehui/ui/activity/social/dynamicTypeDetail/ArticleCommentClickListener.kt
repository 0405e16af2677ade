/*
 * Handles the send button for article comments: it passes a click check, logs the click to two
 * analytics channels, sends the comment, then hides the keyboard and drops input focus.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.EditText
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.KeyboardUtils

class ArticleCommentClickListener(private val activity: ArticleDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When isClickAllowed returns false, the whole click is ignored, including tracking and
        // sending.
        if (AppUtils.isClickAllowed()) {
            EventTracker.trackEventDetailed("click", "ugcCommentClick", "评论的点击", "UGC详情页", "专栏文章", eventExt = activity.ugcId.toString(), eventId = activity.userId.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mapOf("event_source" to "UGC详情页", "event_type" to "专栏文章", "event_ext" to activity.ugcId.toString(), "event_id" to activity.userId.toString()))
            activity.sendComment()
            // The keyboard is hidden and focus is cleared every time sendComment returns.
            KeyboardUtils.hideKeyboard(activity)
            activity.findViewById<EditText>(R.id.inputEt).clearFocus()
        }
    }
}
