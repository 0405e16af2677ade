/*
 * Receives the Bitmap Glide loaded for share choice 2 and passes it to ShareHelper's web-page
 * share, together with the post's detail URL, title, share content and a final argument of 1. It
 * then closes the share dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareTimelineImageTarget(private val owner: ShareCallback2) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val instance = ShareHelper.getInstance()
        instance.setActivity(owner.activity)
        instance.shareWebPage(owner.post.detail_url, owner.post.title, owner.post.share_content, resource, 1)
        DialogHelper.dismissShareCourseDialog()

    }
}
