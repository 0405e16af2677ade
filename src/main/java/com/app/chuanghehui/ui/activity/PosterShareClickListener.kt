/*
 * Handles a click that opens a poster share dialog for the activity's live course. It passes a
 * click throttle check and runs only when a poster is set, and it reports a tracking event before
 * showing the dialog.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData

internal class PosterShareClickListener(internal val activity: WebViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // With no poster there is nothing to share, so the click is ignored and no event is
        // tracked.
        if (activity.sharePoster.isEmpty()) {
            return
        }
        EventTracker2.reportLiveCourseShare("课程海报", ItemData(activity.liveId, activity.shareTitle.toString()))
        DialogHelper.showShareTrainCampDialog(activity, activity.shareUrl, activity.shareTitle, activity.sharePoster, ShareChannelCallback(this))
    }
}
