/*
 * Receives the bitmap that Glide loads for ShareDialogCallback's second share option. It then
 * shares that bitmap as a web page through ShareHelper, with a fixed link, title and description.
 */
package com.app.chuanghehui.ui.fragment

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget internal constructor(private val parent: ShareDialogCallback) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().run {
            // ShareHelper is one shared instance, so its activity is pointed at the dialog's
            // activity before each share.
            activity = parent.activity
            shareWebPage("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.app",
                "启航学堂——赋能·联接·生态", "创新者的终身学习成长平台。现在加入，和我一起加入终身学习吧！",
                resource,
                1)
        }
    }


}
