/*
 * A Glide target that shares a web page once the bitmap has loaded. It uses the owner activity's
 * share URL, title and description, with the loaded bitmap as the image, and then dismisses the
 * invite dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 图片加载完成后分享
 */
class GlideBitmapTarget(private val owner: PlanShareCallback): SimpleTarget<Bitmap>()  {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        // The shared ShareHelper instance gets the owner's activity before shareWebPage is called.
        shareHelper.setActivity(owner.activity)
        shareHelper.shareWebPage(
            owner.activity.shareUrl,
            owner.activity.shareTitle,
            owner.activity.shareDescription,
            resource,
            0
        )
        DialogHelper.dismissInviteDialog()
    }

}
