package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 图片加载完成后分享到朋友圈并关闭弹框
 */
class CollageShareMomentsTarget(private val owner: CollageShareCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val sh = ShareHelper.getInstance()
        sh.attach(owner.activity)
        sh.shareWebPage(owner.activity.shareUrl, owner.activity.shareTitle, owner.activity.shareContent, resource, 1)
        DialogHelper.dismissInviteDialog()
    }
}
