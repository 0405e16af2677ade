package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 公开课简章分享到微信好友
 */
class WechatFriendShareTarget(private val owner: ShareChooserCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(owner.activity)
        shareHelper.shareBitmap(WebViewActivity.navigator.getSourceTitle(), WebViewActivity.navigator.getPendingShareUrl(), WebViewActivity.navigator.getSourceUrl(), resource, 0)
        DialogHelper.dismissInviteDialog()
    }
}
