package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

/**
 * 图片加载完成后发起分享
 */
class ShareBitmapTarget3(private val owner: GlideCoverCallback) : com.bumptech.glide.request.a.g<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.b.d_2<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(owner.owner.owner)
        shareHelper.share("我邀请你参加，${owner.titleRef.get()}", "", owner.idRef.get().toString(), resource)
        DialogHelper.dismissGiveLessonShareDialog()
    }
}
