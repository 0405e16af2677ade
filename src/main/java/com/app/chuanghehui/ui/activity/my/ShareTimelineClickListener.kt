/*
 * Click handler that starts a timeline share from RecommendActivity: it records the post, sets the
 * share target and queues the activity's shareRunnable.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class ShareTimelineClickListener(
        private val activity: RecommendActivity?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed) return
        // If the view_page ViewPager has no child views yet, there is nothing to share and the
        // click does nothing.
        if (activity!!.findViewById<ViewPager>(R.id.view_page).childCount < 1) return
        activity.recordPost("1")
        activity.shareUrl = "WXSceneTimeline"
        // Posting to a Handler makes shareRunnable run after this click returns, not inside
        // onClick.
        Handler().post(activity.shareRunnable)
    }
}
