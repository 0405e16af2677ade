/*
 * Acts on the option chosen in the share dialog for an after-class feedback post. Options 1 and 2
 * load the post's share image as a bitmap through Glide and pass it to ShareImageTarget3 or
 * ShareImageAltTarget, each built with this callback. Option 3 URL-encodes the post's detail link,
 * copies it to the clipboard, shows a toast and closes the share dialog.
 */
package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.SharePostBean
import com.bumptech.glide.Glide
import com.app.chuanghehui.R

/**
 * activity and sharePost are internal rather than private, so other code in the module, such as
 * the targets handed this object, can read them.
 */
class SharePostCallback(internal val activity: AfterClassFeedbackActivity,
                        internal val sharePost: SharePostBean) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Log.e("TADFA", "${ob}")
        // ob is compared with Int literals, so a value other than 1, 2 or 3 (or a non-Int) falls
        // through and does nothing.
        when(ob){
            1->{
                // The fallback is a drawable resource id. It is replaced by the share_img string
                // only when that is non-empty, so Glide gets either an Int or a URL, which is why
                // the type is Any?.
                var shareUrl: Any? = R.drawable.ic_post_share_default
                if (sharePost.share_img.isNullOrEmpty().not()) {
                    shareUrl = sharePost.share_img
                }
                Glide.with(activity)
                    .asBitmap()
                    .load(shareUrl)
                    .into(ShareImageTarget3(this))
            }
            // Same image choice as option 1; only the target that receives the bitmap differs.
            2->{
                var shareUrl: Any? = R.drawable.ic_post_share_default
                if (sharePost.share_img.isNullOrEmpty().not()) {
                    shareUrl = sharePost.share_img
                }
                Glide.with(activity)
                    .asBitmap()
                    .load(shareUrl)
                    .into(ShareImageAltTarget(this))
            }
            3->{
                // The string template turns a null detail_url into the text "null" before it is
                // encoded.
                val encodeURI = UrlCodec.encode("${sharePost.detail_url}")
                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("Label", encodeURI)
                cm.setPrimaryClip(mClipData)
                activity.toastCenter("复制链接成功")
                DialogHelper.dismissShareCourseDialog()
            }
        }
    }
}
