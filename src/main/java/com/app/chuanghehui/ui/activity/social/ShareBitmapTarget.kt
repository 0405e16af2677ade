/*
 * Glide target that waits for the bitmap to load, then shares it as an image with the host's share
 * URL, title and content.
 */
package com.app.chuanghehui.ui.activity.social

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget(private val host: ShareCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        // Attach runs before shareImage so the helper works with the host's current activity.
        shareHelper.attach(this.host.activity)
        shareHelper.shareImage(this.host.bean.share_url, this.host.bean.share_title,
                this.host.bean.share_content, resource, 0)
        // The invite dialog is closed only after the share call, so it stays open while the image
        // loads.
        DialogHelper.dismissInviteDialog()

    }
}
