/*
 * Glide target that, once the bitmap has loaded, shares the holder activity's web page (url,
 * title, content) with that bitmap and then closes the invite dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget(private val holder: ShareCallback2) :
  SimpleTarget<Bitmap>() {
  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    ShareHelper.getInstance().apply {
      setCaller(holder.activity)
      shareWebPage(holder.activity.shareUrl,
        holder.activity.shareTitle,
        holder.activity.shareContent,
        resource,
        1)
    }

    // Runs after the share call, so the dialog stays open until the bitmap is ready.
    DialogHelper.dismissInviteDialog()
  }
}
