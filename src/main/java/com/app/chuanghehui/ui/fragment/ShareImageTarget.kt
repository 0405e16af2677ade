/*
 * Glide target that waits for a bitmap to load. It then shares a fixed link, title and description
 * together with that bitmap through the ShareHelper singleton, bound to the host callback's
 * activity.
 */
package com.app.chuanghehui.ui.fragment

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.app.chuanghehui.commom.utils.ShareHelper

class ShareImageTarget(private val host: ShareDialogCallback) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().apply {
            setActivity(host.activity)
            shareLink(
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.app.chuanghehui",
                    "学无界——赋能·联接·生态",
                    "创新者的终身学习成长平台。现在加入，和我一起加入终身学习吧！",
                    resource,
                    0)
        }
    }

}
