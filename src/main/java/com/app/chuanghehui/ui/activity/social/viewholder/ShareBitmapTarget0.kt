/*
 * Glide target that receives the loaded share image, gives it to the share helper to share the
 * article as a web page, and then closes the invite dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget0 internal constructor(private val owner: ShareImageCallback2) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val presenter = owner.presenter
        val share = ShareHelper.getInstance()
        // The activity is set on the helper before sharing, so the share runs against the
        // presenter's screen.
        share.setActivity(presenter.activity)
        val d = owner.data
        // URL, title and content are each null when the article, its share info or that field is
        // missing.
        share.shareWebPage(d.third_articles?.share_info?.share_url, d.third_articles?.share_info?.share_title, d.third_articles?.share_info?.share_content, resource, 0)
        DialogHelper.dismissInviteDialog()
    }
}
