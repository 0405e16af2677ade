/*
 * Hands a bitmap loaded by Glide to ShareHelper together with the host activity's share title,
 * description and URL, then dismisses the invite dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapResourceTarget(private val host: VentureCampImageCallback): SimpleTarget<Bitmap>(){
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareImage = ShareHelper.getInstance()
        // The helper gets the host's activity before the share call, and the dialog closes only
        // once that call returns.
        shareImage.setActivity(host.activity)
        shareImage.shareImage(
            host.activity.shareTitle,
            host.activity.shareDescription,
            host.activity.shareUrl,
            resource,
            1
        )
        DialogHelper.dismissInviteDialog()
    }
}
