/*
 * Once Glide delivers the avatar bitmap, passes the bean's url, title and content, plus the
 * bitmap, to ShareHelper.shareWebPage, then closes the invite dialog.
 */
package com.app.chuanghehui.ui.activity.social

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 头像加载完成后分享到朋友圈
 */
class ShareImageTarget(private val owner: ShareCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // setActivity runs before shareWebPage on the shared instance, so the share uses the
        // owner's activity.
        val h = ShareHelper.getInstance()
        h.setActivity(owner.activity)
        h.shareWebPage(owner.bean.share_url, owner.bean.share_title, owner.bean.share_content, resource, 1)
        DialogHelper.dismissInviteDialog()
    }
}
