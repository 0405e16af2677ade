package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.model.ItemData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 训练营简章分享：1 微信好友，2 朋友圈
 */
class ShareDialogCallback(internal val activity: TrainingCampActivity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        val scene = when (ob) {
            1 -> 0
            2 -> 1
            else -> return
        }
        activity.campDetail?.let {
            EventTracker2.reportProjectCoursePlatformShare("简章", if (scene == 0) "微信好友" else "朋友圈",
                    ItemData(oneclass_id = it.school_id.toString(), oneclass_name = it.school_name, twoclass_id = it.id.toString(), twoclass_name = it.title))
        }
        Glide.with(activity).asBitmap()
                .load(if (activity.shareImg.isEmpty()) R.mipmap.img_share_default else activity.shareImg)
                .into(TrainingCampShareTarget(activity, scene))
    }
}

class TrainingCampShareTarget(private val host: TrainingCampActivity, private val scene: Int) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().run {
            setActivity(host)
            shareWebPage(host.shareUrl, host.campDetail?.title, host.schoolName, resource, scene)
        }
        DialogHelper.dismissInviteDialog()
    }
}
