/*
 * Glide target that, once the share bitmap loads, shares the activity's shareWeb url, title and
 * desc with that bitmap and 0 through ShareHelper attached to the activity.
 */
package com.app.chuanghehui.ui.webview

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class WechatSessionTarget(private val owner: ShareDialogCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().apply {
            attach(owner.activity)
            shareWebPage(
                owner.activity.shareWeb!!.url,
                owner.activity.shareWeb!!.title,
                owner.activity.shareWeb!!.desc,
                resource,
                0
            )
        }
        // The invite dialog is closed only after the share call, so it stays up while the bitmap
        // loads.
        DialogHelper.dismissInviteDialog()
    }
}
