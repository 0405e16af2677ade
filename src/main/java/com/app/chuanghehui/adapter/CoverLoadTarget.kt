/*
 * Receives the bitmap that Glide has loaded and uses it as the cover image when sharing the
 * holder's bean as a mini program, with an invitation title built from the bean's title and its id
 * as the identifier. The share dialog is dismissed only after this share call.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 封面加载目标
 */
class CoverLoadTarget(
    private val adapter: ShareCallbackAdapter
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        // The holder's adapter context is cast to Activity, so this target must be used from an
        // Activity context or the cast throws.
        shareHelper.setActivity(adapter.holder.adapter.context as Activity)
        // 直接将bitmap作为封面传递给分享方法
        shareHelper.shareMiniProgram(
            "我邀请你参加，${adapter.holder.bean.title}",
            "",
            adapter.holder.bean.id.toString(),
            resource
        )
        // This runs only when the bitmap arrives; if Glide never delivers it, onResourceReady is
        // not called and the dialog stays open.
        DialogHelper.dismissGiveLessonShareDialog()
    }

}
