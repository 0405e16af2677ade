/*
 * When tapped, ignores throttled taps and reports a share event for activities of type "2" or "3".
 * It then opens the share-image hint dialog with the activity's cover, title and QR code, and
 * passes it an ActivityPosterCallback built around this listener.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.Tools.EventTracker2

class ActivityShareClickListener(
    val activity: ActivityDetailsActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Returns early when AppUtils.isClickAllowed rejects the tap, so neither the tracking
        // event nor the dialog fires.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (activity.getActivityDetails().activity_info.type == "2" || activity.getActivityDetails().activity_info.type == "3") {
            EventTracker2.reportLiveCourseShare("课程海报", ItemData(activity.getActivityDetails().activity_info.id,activity.getActivityDetails().activity_info.title))
        }
        DialogHelper.showShareImageHintDialog(activity, activity.getActivityDetails().activity_info.cover_url, activity.getActivityDetails().activity_info.title,
                activity.getActivityDetails().activity_info.share_qrcode,"","",ActivityPosterCallback(this))
    }
}
