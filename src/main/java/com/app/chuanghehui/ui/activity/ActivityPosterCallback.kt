/*
 * Handles a choice made in an activity poster share dialog. The first argument picks WeChat friend
 * (1) or moments (2), and the second must be the poster Bitmap. Each branch reads the details from
 * owner's activity, logs a share event when the type is "2" or "3", then passes the bitmap to the
 * ShareHelper instance with mode 0 or 1.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.model.ItemData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.app.chuanghehui.R

class ActivityPosterCallback(owner: ActivityShareClickListener) : ResultCallback2 {
    internal val owner = owner

    /**
     * Any other ob value does nothing. ob is compared by equals with an Int, so a 1L or 2L would
     * fall through.
     */
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == 1) {
            if (owner.activity.getActivityDetails().activity_info.type == "2" || owner.activity.getActivityDetails().activity_info.type == "3")
                EventTracker2.reportLiveCoursePlatformShare("课程海报", "微信好友",
                        ItemData(owner.activity.getActivityDetails().activity_info.id, owner.activity.getActivityDetails().activity_info.title))
            //分享好友
            Glide.with(MyApp.instance)
                    .asBitmap().load(if (owner.activity.getActivityDetails().activity_info.xcx_cover.isEmpty()) R.drawable.ic_activity_poster_default else owner.activity.getActivityDetails().activity_info.xcx_cover).into(object : SimpleTarget<Bitmap>() {
                        // The friend share starts only when Glide delivers the cover, or the
                        // default drawable if xcx_cover is empty. It shares obj, not the loaded
                        // resource.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            ShareHelper.getInstance()
                                    .apply {
                                        setContext(owner.activity)
                                        // obj as Bitmap throws ClassCastException if the caller
                                        // passed any other type.
                                        shareImage(owner.activity, obj as Bitmap, 0)
                                    }
                        }
                    })
        } else if (ob == 2) {
            if (owner.activity.getActivityDetails().activity_info.type == "2" || owner.activity.getActivityDetails().activity_info.type == "3")
                EventTracker2.reportLiveCoursePlatformShare("课程海报", "朋友圈",
                        ItemData(owner.activity.getActivityDetails().activity_info.id, owner.activity.getActivityDetails().activity_info.title))
            //分享朋友圈
            ShareHelper.getInstance()
                    .apply {
                        setContext(owner.activity)
                        shareImage(owner.activity, obj as Bitmap, 1)
                    }
            // Only the moments branch closes the dialog, and only after the share call returns.
            DialogHelper.dismissGiveLessonShareDialog()
        }
    }
}
