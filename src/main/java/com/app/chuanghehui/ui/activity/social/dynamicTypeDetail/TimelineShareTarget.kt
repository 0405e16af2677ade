/*
 * Glide target that waits for the share avatar bitmap. It then shares the owner's link, title and
 * content with that bitmap through ShareHelper and dismisses the invite dialog.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.DialogHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class TimelineShareTarget(private val owner: ShareDialogCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().apply {
            // Binding happens before shareLink, so the share runs against the owner's activity.
            bindActivity(owner.activity)
            shareLink(owner.bean.share_info?.share_url, owner.bean.share_info?.share_title, owner.bean.share_info?.share_content, resource, 1)
        }
        DialogHelper.dismissInviteDialog()
    }
}
