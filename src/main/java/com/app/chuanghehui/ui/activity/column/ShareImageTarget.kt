/*
 * Receives a bitmap loaded by Glide and shares it as an image with the callback activity's share
 * URL, title and content, then closes the invite dialog.
 */
package com.app.chuanghehui.ui.activity.column

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareImageTarget(private val callback: ShareCallback) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().run {
            // ShareHelper is reached through a shared instance, so its activity is set before each
            // share.
            activity = callback.activity
            shareImage(
                    callback.activity.shareUrl,
                    callback.activity.shareTitle,
                    callback.activity.shareContent,
                    resource,
                    0
            )
        }
        DialogHelper.dismissInviteDialog()
    }
}
