/*
 * Glide target that starts a share once the bitmap has loaded. It points the ShareHelper singleton
 * at the sign result activity before sharing. It then passes an invitation prefix followed by the
 * title, the id and the loaded bitmap to shareMiniProgram, and dismisses the lesson share dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

/**
 * 图片加载完成后发起分享
 */
class ShareBitmapTarget3(private val activity: SignResultActivity, private val title: String, private val id: String) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(activity)
        shareHelper.shareMiniProgram("我邀请你参加，${title}", "", id, resource)
        DialogHelper.dismissGiveLessonShareDialog()
    }
}
