package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** 推荐活动的小程序封面就绪后，分享小程序卡片给微信好友 */
class ShareBitmapTarget(private val owner: ActivityShareCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val recommend = owner.recommend
        ShareHelper.getInstance().shareMiniProgram(recommend.title, recommend.introduce, recommend.id, resource)
        DialogHelper.dismissGiveLessonShareDialog()
    }
}
