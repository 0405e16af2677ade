package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 课后反馈页课程链接分享到微信朋友圈
 */
class ShareImageAltTarget(private val owner: SharePostCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().run {
            attach(owner.activity)
            shareWebPage(owner.sharePost.detail_url, owner.sharePost.title, owner.sharePost.share_content, resource, 1)
        }
        DialogHelper.dismissShareCourseDialog()
    }
}
