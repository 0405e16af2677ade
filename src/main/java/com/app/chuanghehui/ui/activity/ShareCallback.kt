/*
 * Acts on a share choice for a PlanClassLessonV1Activity, with the first argument selecting the
 * action. With 1 or 2, Glide loads the share image as a bitmap into ShareBitmapTarget4 or
 * ShareBitmapTarget5, and each target is given this callback. With 3, a link picked by type is
 * copied to the clipboard, a toast confirms it and the share dialog closes. Any other value does
 * nothing.
 */
package com.app.chuanghehui.ui.activity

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

class ShareCallback internal constructor(internal val activity: PlanClassLessonV1Activity, internal val bean: SharePostBean, internal val type:Int) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        Log.e("TADFA",ob.toString())
        val defaultImageResId =R.drawable.logo_wechat
        // ob is Any and is compared with Int literals, so only an Int equal to 1, 2 or 3 matches.
        // The string "1", for example, matches nothing.
        when (ob) {
            1 -> {
                val requestBuilder = Glide.with(activity).asBitmap()
                // When share_img is null or empty, the bundled logo_wechat drawable is loaded
                // instead.
                requestBuilder.load(if (bean.share_img.isNullOrEmpty()) defaultImageResId else bean.share_img)
                requestBuilder.into(ShareBitmapTarget4(this))
            }
            2 -> {
                val requestBuilder = Glide.with(activity).asBitmap()
                requestBuilder.load(if (bean.share_img.isNullOrEmpty()) defaultImageResId else bean.share_img)
                requestBuilder.into(ShareBitmapTarget5(this))
            }
            3 -> {
                val url =
                    when (type) {
                        0 -> UrlCodec.encode(bean.detail_url.toString())
                        1 -> UrlCodec.encode(bean.pay_url.toString())
                        else -> ""

                    }
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.primaryClip = ClipData.newPlainText("Label", url) //向剪贴板中添加内容
                toastCenter(activity,"复制链接成功")
                DialogHelper.dismissShareCourseDialog()
            }
        }
    }


}
