/*
 * Glide target that runs when the share avatar bitmap is ready. It passes the bean's share URL,
 * title and content, plus the bitmap, to ShareHelper.shareWeb and then dismisses the invite
 * dialog.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class WeChatFriendShareTarget(
    private val outer: ShareCallback
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val helper = ShareHelper.getInstance()
        // The singleton helper is pointed at the callback's activity before it shares.
        helper.setActivity(outer.activity)
        val bean = outer.bean

        val shareUrl = bean?.share_info?.share_url
        val shareTitle = bean?.share_info?.share_title
        val shareContent = bean?.share_info?.share_content

        // Share fields from a null bean or share_info reach shareWeb as null.
        helper.shareWeb(shareUrl, shareTitle, shareContent, resource, 0)
        // The dialog closes only after a successful bitmap load.
        DialogHelper.dismissInviteDialog()
    }
}
