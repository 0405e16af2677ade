/*
 * Carries out a share choice for BeforeCourseSurveyActivity using the fields of a SharePostBean.
 * Choices 1 and 2 load the share image through Glide as a Bitmap, or the bundled logo when
 * share_img is null or empty, and hand it to a target that shares it. Choice 3 copies the encoded
 * detail URL to the clipboard and closes the share dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.SharePostBean
import com.bumptech.glide.Glide

class ShareCallback2(internal val activity: BeforeCourseSurveyActivity,
                     internal val post:SharePostBean) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Log.e("TADFA",ob.toString())
        // ob is compared by value with boxed Ints; any other value, including a non-Int, does
        // nothing.
        if (ob == 1) {
            Glide.with(activity)
                    .asBitmap()
                    .load(if (post.share_img.isNullOrEmpty()) R.drawable.icon_share_logo else post.share_img)
                    .into(ShareWechatImageTarget(this))
        } else if (ob == 2) {
            Glide.with(activity)
                    .asBitmap()
                    .load(if (post.share_img.isNullOrEmpty()) R.drawable.icon_share_logo else post.share_img)
                    .into(ShareTimelineImageTarget(this))
        } else if (ob == 3) {
            var text = UrlCodec.encode(post.detail_url.toString())
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            val clipData = ClipData.newPlainText("Label", text)
            // Setting primaryClip replaces whatever the clipboard held before.
            clipboardManager.primaryClip = clipData
            toastCenter(activity, "复制链接成功")
            DialogHelper.dismissShareCourseDialog()
        }
    }

}
