/*
 * Handles the share-channel choice on the plan lesson screen. For channel 1 or 2 it reports a
 * course-outline share event, then has Glide load the share image as a bitmap into a target built
 * around this callback. Any other channel value does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ItemData
import com.bumptech.glide.Glide

/**
 * PlanClassLessonV2Activity 的分享回调：上报分享事件并加载分享图片
 * ob == 1 分享给微信好友，ob == 2 分享到朋友圈
 */
class PlanShareCallback(internal val activity: PlanClassLessonV2Activity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == 1) {
            // When planTrainBean is null the report is skipped, but the image load below still
            // runs.
            activity.planTrainBean?.let { bean ->
                val shareDetail = bean.shareDetail
                // The school fills the first-level class fields and the plan fills the
                // second-level ones; only event_result differs between channels.
                EventTracker2.reportProjectCoursePlatformShare(
                    event_type = "课程大纲",
                    event_result = "微信好友",
                    itemData = ItemData(
                        oneclass_id = shareDetail.school_id,
                        oneclass_name = shareDetail.school_name,
                        twoclass_id = shareDetail.plan_id,
                        twoclass_name = shareDetail.plan_title
                    )
                )
            }
            // An empty shareImg falls back to the bundled default course drawable.
            Glide.with(activity).asBitmap()
                .load(if (activity.shareImg.isNotEmpty()) activity.shareImg else R.drawable.ic_defualt_course)
                .into(GlideBitmapTarget(this))
        } else if (ob == 2) {
            activity.planTrainBean?.let { bean ->
                val shareDetail = bean.shareDetail
                EventTracker2.reportProjectCoursePlatformShare(
                    event_type = "课程大纲",
                    event_result = "朋友圈",
                    itemData = ItemData(
                        oneclass_id = shareDetail.school_id,
                        oneclass_name = shareDetail.school_name,
                        twoclass_id = shareDetail.plan_id,
                        twoclass_name = shareDetail.plan_title
                    )
                )
            }
            // Same load as channel 1, differing only in the target class that receives the bitmap.
            Glide.with(activity).asBitmap()
                .load(if (activity.shareImg.isNotEmpty()) activity.shareImg else R.drawable.ic_defualt_course)
                .into(CoverBitmapTarget(this))
        }
    }
}
