/*
 * Handles the share target picked in a share dialog. The reported labels show that ob 1 is a share
 * to a WeChat friend and ob 2 is a share to Moments. In each case it reports the event when course
 * details are loaded, then uses Glide to load the share image as a bitmap into a target that holds
 * this callback. Any other value does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ItemData
import com.bumptech.glide.Glide

class ShareCallback2(internal val activity: CourseSignUpDetailsActivity): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // ob is Any, so the comparison uses equals and only an Int 1 matches, while a Long 1 would
        // match no branch.
        if(ob == 1){
            // When courseDetail is null the tracking is skipped, but the image still loads and the
            // share goes ahead.
            if(activity.courseDetail != null) {
                EventTracker2.reportProjectCoursePlatformShare(
                    "简章",
                    "微信好友",
                    ItemData(
                        oneclass_id = activity.courseDetail!!.school_id,
                        oneclass_name = activity.courseDetail!!.school_name.toString(),
                        twoclass_id = activity.courseDetail!!.id,
                        twoclass_name = activity.courseDetail!!.title
                    )
                )
            }
            // When shareImg is empty, the bundled default share image loads instead.
            Glide.with(activity).asBitmap().load(if(activity.shareImg.isEmpty()) R.mipmap.img_share_default else activity.shareImg).into(
                FriendShareBitmapTarget(this)
            )
        }else if(ob == 2){
            if(activity.courseDetail != null) {
                EventTracker2.reportProjectCoursePlatformShare(
                    "简章",
                    "朋友圈",
                    ItemData(
                        oneclass_id = activity.courseDetail!!.school_id,
                        oneclass_name = activity.courseDetail!!.school_name.toString(),
                        twoclass_id = activity.courseDetail!!.id,
                        twoclass_name = activity.courseDetail!!.title
                    )
                )
            }
            // The image is chosen the same way as above, but it is delivered to ShareBitmapTarget.
            Glide.with(activity).asBitmap().load(if(activity.shareImg.isEmpty()) R.mipmap.img_share_default else activity.shareImg).into(
                ShareBitmapTarget(this))
        }

    }
}
