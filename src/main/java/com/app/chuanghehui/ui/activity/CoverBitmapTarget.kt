/*
 * Takes a bitmap that Glide has loaded and passes it to the ShareHelper singleton, together with
 * the share URL, title and description read from the owner's activity. It then closes the invite
 * dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CoverBitmapTarget(val owner: PlanShareCallback) : SimpleTarget<Bitmap>() {


    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().apply {
            setActivity(owner.activity)
            val shareUrl = owner.activity.shareUrl
            val title = owner.activity.shareTitle
            val desc = owner.activity.shareDescription
            share(shareUrl, title, desc, resource, 1)
        }
        // This sits only in the ready path, so the dialog is closed after share has been called.
        DialogHelper.dismissInviteDialog()
    }
}
