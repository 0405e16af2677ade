/*
 * Glide target for the share image. Once the bitmap loads, it attaches ShareHelper to the detail
 * activity, which it reaches through the ShareCallback's activity field. It then shares that
 * activity's url, title and content with the bitmap and dismisses the invite dialog.
 */
package com.app.chuanghehui.ui.activity.column

import android.graphics.Bitmap

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget(val activity: ShareCallback) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().let {
            it.attach(activity.activity)
            it.share(activity.activity.shareUrl, activity.activity.shareTitle, activity.activity.shareContent, resource, 1)
        }
        DialogHelper.dismissInviteDialog()
    }

}
