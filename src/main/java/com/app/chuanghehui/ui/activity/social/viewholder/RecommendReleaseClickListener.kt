/*
 * Handles the recommend footer's release button. After the click guard it logs a releaseClick
 * event to Umeng and to the detailed tracker with the same fixed source, then opens the activity
 * dialog, whose result LogCallback only logs.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.app.Activity
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * 推荐页面底部 点击发布
 */
internal class RecommendReleaseClickListener(private val holder: RecommendFooterViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }

        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "releaseClick", mapOf(
                "event_source" to "校友广场推荐底部"
            ))
        EventTracker.trackEventDetailed("click", "releaseClick", eventSource = "校友广场推荐底部")
        // holder.activity is cast to Activity here; any other type makes the cast throw before the
        // dialog opens.
        DialogHelper.showActivityDialog(
            holder.context,
            holder.activity as Activity,
            LogCallback()
        )
    }
}
