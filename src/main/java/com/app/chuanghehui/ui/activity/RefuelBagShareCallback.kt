package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 加油包详情分享：1 微信好友，2 朋友圈
 */
class RefuelBagShareCallback(internal val activity: RefuelBagDetailsActivity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        val scene = when (ob) {
            1 -> 0
            2 -> 1
            else -> return
        }
        Glide.with(activity).asBitmap()
            .load(if (activity.shareImg.isEmpty()) R.mipmap.img_share_default else activity.shareImg)
            .into(RefuelBagShareTarget(activity, scene))
    }
}

class RefuelBagShareTarget(private val host: RefuelBagDetailsActivity, private val scene: Int) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().run {
            setActivity(host)
            shareWebPage(host.shareUrl, host.shareTitle, host.shareContent, resource, scene)
        }
        DialogHelper.dismissInviteDialog()
    }
}
