/*
 * Receives a bitmap loaded by Glide, shares it as an image through ShareHelper with text from the
 * owner's bean, then dismisses the course share dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget5 internal constructor(private val owner: ShareCallback) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        // Type 0 shares with the bean's detail_url and type 1 with pay_url; any other type shares
        // nothing, but the dialog is still dismissed below.
        when (owner.type) {
            0 -> ShareHelper.getInstance().apply {
                setActivity(owner.activity)
                shareImage(owner.bean.detail_url, owner.bean.title, owner.bean.share_content, resource, 1)
            }
            1 -> ShareHelper.getInstance().apply {
                setActivity(owner.activity)
                shareImage(owner.bean.pay_url, owner.bean.title, owner.bean.share_content, resource, 1)
            }
        }
        DialogHelper.dismissShareCourseDialog()
    }
}
