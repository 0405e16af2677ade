/*
 * Shares an image once Glide has loaded it: the bitmap goes to the share helper with the host
 * activity's title, description and URL, and then the invite dialog is dismissed.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget

class BitmapTarget2(private val host: VentureCampImageCallback) :SimpleTarget<Bitmap>(){
    override fun onResourceReady(resource: Bitmap,glideAnimation: com.bumptech.glide.request.transition.Transition<in Bitmap>?){
        var shareHelper = ShareHelper.getInstance()
        shareHelper.init(host.activity)
        shareHelper.shareBitmap(host.activity.shareTitle,host.activity.shareDescription,host.activity.shareUrl, resource, 0)
        // The dialog is dismissed only after the share call, so it stays open while the image is
        // still loading.
        DialogHelper.dismissInviteDialog()
    }
}
