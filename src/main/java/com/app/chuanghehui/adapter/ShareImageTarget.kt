/*
 * Once Glide delivers the bitmap, points the ShareHelper singleton at the adapter's context before
 * sharing, so that context must be an Activity. It then shares a mini program built from the host
 * item's title and id plus the bitmap, and afterwards dismisses the give-lesson share dialog.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareImageTarget(owner: ShareCallbackAdapter) : SimpleTarget<Bitmap>() {
    private val owner = owner

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(owner.host.adapter.context as Activity)
        shareHelper.shareMiniProgram("我邀请你参加，${owner.host.item.title}", "", owner.host.item.id.toString(), resource)
        DialogHelper.dismissGiveLessonShareDialog()
    }
}
