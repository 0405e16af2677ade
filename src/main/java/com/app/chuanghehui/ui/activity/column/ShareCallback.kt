/*
 * Receives the chosen share target as ob. A value of 1 or 2 first reports the share event, if
 * courseDetail is set, and then loads the share image with Glide, using group_share_logo when
 * shareImg is empty. Each value uses its own target, and other values do nothing; obj is never
 * read.
 */
package com.app.chuanghehui.ui.activity.column

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ItemData
import com.bumptech.glide.Glide

class ShareCallback(activity: ColumnCourseSignUpDetailActivity) : ResultCallback2 {

    val activity = activity

    override fun onCallback(ob: Any, obj: Any) {

        // The event is reported before the image loads, so it is recorded even if the load later
        // fails.
        if (ob == 1) {
            // 分享给微信好友
            this.activity.courseDetail?.let {
                EventTracker2.reportProjectCoursePlatformShare("简章", "微信好友", ItemData(id = it.id, title = it.title, oneclass_id = it.school_id, oneclass_name = it.school_name.toString()))
            }
            Glide.with(activity).asBitmap().load(if (activity.shareImg.isEmpty()) R.drawable.group_share_logo else activity.shareImg).into(ShareImageTarget(this))
        } else if (ob == 2) {
            // 分享到朋友圈
            this.activity.courseDetail?.let {
                EventTracker2.reportProjectCoursePlatformShare("简章", "朋友圈", ItemData(id = it.id, title = it.title, oneclass_id = it.school_id, oneclass_name = it.school_name.toString()))
            }
            // The loaded bitmap reaches ShareBitmapTarget, which performs the share and closes the
            // invite dialog.
            Glide.with(activity).asBitmap().load(if (activity.shareImg.isEmpty()) R.drawable.group_share_logo else activity.shareImg).into(ShareBitmapTarget(this))
        }
    }
}
