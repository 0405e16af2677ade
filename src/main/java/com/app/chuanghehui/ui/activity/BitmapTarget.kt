/*
 * Glide target that shares a loaded bitmap through the ShareHelper singleton. It takes the title
 * and URLs from WebViewActivity.navigator, then closes the invite dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

class BitmapTarget(private val owner: ShareChooserCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        // The owner's activity is bound to the shared instance before shareBitmap is called, so
        // each load shares from the current owner.
        shareHelper.setActivity(owner.activity)
        shareHelper.shareBitmap(WebViewActivity.navigator.getSourceTitle()
                , WebViewActivity.navigator.getPendingShareUrl(), WebViewActivity.navigator.getSourceUrl(), resource, 0)
        // Glide calls this only after a successful load, so a failed load leaves the invite dialog
        // open.
        DialogHelper.dismissInviteDialog()
    }
}
