/*
 * Glide target that shares the loaded bitmap through the ShareHelper instance, using the title and
 * URLs held by WebViewActivity.navigator, and then closes the invite dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
* 位图加载完成后将其分享出去，并关闭对话框。
*
* @property owner 发起分享的对象，提供分享所用的页面。
*/
class ShareBitmapTarget2(private val owner: ShareChooserCallback) : SimpleTarget<Bitmap>() {
    /**
     * 当资源准备好时回调，处理资源的使用。
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        // The helper is obtained through getInstance, so the owner's activity is set on it before
        // each share call.
        shareHelper.setActivity(owner.activity)
        shareHelper.shareBitmap(WebViewActivity.navigator.getSourceTitle(), WebViewActivity.navigator.getPendingShareUrl(), WebViewActivity.navigator.getSourceUrl(), resource, 1)
        // The dialog is dismissed only after the share call has returned.
        DialogHelper.dismissInviteDialog()
    }
}
