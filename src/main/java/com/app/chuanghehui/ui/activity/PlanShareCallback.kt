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
class PlanShareCallback(private val activity: PlanClassLessonV2Activity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == 1) {
            activity.planTrainBean?.let { bean ->
                val shareDetail = bean.shareDetail
                EventTracker2.reportProjectCoursePlatformShare(
                    title = "课程大纲",
                    platform = "微信好友",
                    itemData = ItemData(
                        school_id = shareDetail.school_id,
                        school_name = shareDetail.school_name,
                        project_id = shareDetail.plan_id,
                        project_name = shareDetail.plan_title
                    )
                )
            }
            Glide.with(activity).asBitmap()
                .load(if (activity.planId.isNotEmpty()) activity.planId else R.drawable.ic_defualt_course)
                .into(GlideBitmapTarget(this))
        } else if (ob == 2) {
            activity.planTrainBean?.let { bean ->
                val shareDetail = bean.shareDetail
                EventTracker2.reportProjectCoursePlatformShare(
                    title = "课程大纲",
                    platform = "朋友圈",
                    itemData = ItemData(
                        school_id = shareDetail.school_id,
                        school_name = shareDetail.school_name,
                        project_id = shareDetail.plan_id,
                        project_name = shareDetail.plan_title
                    )
                )
            }
            Glide.with(activity).asBitmap()
                .load(if (activity.planId.isNotEmpty()) activity.planId else R.drawable.ic_defualt_course)
                .into(CoverBitmapTarget(this))
        }
    }
}
