package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 简章分享到微信好友
 */
class FriendShareBitmapTarget(private val holder: ShareCallback2) : SimpleTarget<Bitmap>() {
  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    ShareHelper.getInstance().apply {
      setCaller(holder.activity)
      shareWebPage(holder.activity.shareUrl, holder.activity.shareTitle, holder.activity.shareContent, resource, 0)
    }

    DialogHelper.dismissInviteDialog()
  }
}
