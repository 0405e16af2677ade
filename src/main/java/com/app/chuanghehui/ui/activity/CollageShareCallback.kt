/*
 * Reacts to a share-channel choice from the collage details screen, where ob 1 and ob 2 pick two
 * channels and any other value does nothing. For either channel it first reports a share event, if
 * course sign-up details are loaded. It then loads the share picture as a bitmap with Glide and
 * hands it to a channel-specific target built around this callback.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.ItemData
import com.bumptech.glide.Glide

class CollageShareCallback(internal val activity: ChhCollageDetailsActivity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // ob is compared with equals, so only a boxed Int 1 matches here; a Long 1 or the String
        // "1" falls through both branches.
        if (ob == 1) {
            if (activity.courseSignUpDetails != null)
                EventTracker2.reportProjectCoursePlatformShare("简章", "微信好友", ItemData(null, null, activity.courseSignUpDetails!!.school_id, activity.courseSignUpDetails!!.school_name, activity.courseSignUpDetails!!.id, activity.courseSignUpDetails!!.title, null))
            // An empty shareImg falls back to the bundled share_icon drawable, so Glide is always
            // given an image source.
            Glide.with(activity)
                    .asBitmap()
                    .load(if (activity.shareImg.isNotEmpty()) activity.shareImg else R.drawable.share_icon)
                    .into(CourseCoverResourceTarget(this))
        } else if (ob == 2) {
            if (activity.courseSignUpDetails != null)
                EventTracker2.reportProjectCoursePlatformShare("简章", "朋友圈", ItemData(null, null, activity.courseSignUpDetails!!.school_id, activity.courseSignUpDetails!!.school_name, activity.courseSignUpDetails!!.id, activity.courseSignUpDetails!!.title, null))
            Glide.with(activity)
                    .asBitmap()
                    .load(if (activity.shareImg.isNotEmpty()) activity.shareImg else R.drawable.share_icon)
                    .into(CollageShareMomentsTarget(this))
        }
    }

}
