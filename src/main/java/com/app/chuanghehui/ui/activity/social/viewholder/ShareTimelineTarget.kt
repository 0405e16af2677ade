/*
 * Glide target that, once the bitmap has loaded, shares the dynamic's article link through
 * ShareHelper with that bitmap as the image, then dismisses the invite dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareTimelineTarget(private val callback: ShareClickCallback) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val helper = ShareHelper.getInstance()
        helper.setActivity(callback.holder.activity)
        // A null anywhere in the share_info chain yields null for that argument rather than an
        // exception.
        val url = callback?.dynamicData?.articles?.share_info?.share_url
        val title = callback?.dynamicData?.articles?.share_info?.share_title
        val content = callback?.dynamicData?.articles?.share_info?.share_content
        helper.shareLink(url, title, content, resource, 1)
        DialogHelper.dismissInviteDialog()
    }
}
