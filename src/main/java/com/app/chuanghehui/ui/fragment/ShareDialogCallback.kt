/*
 * Routes the option chosen in ShareDialog3 by comparing the callback value with its three type
 * constants. Options A and B load the share_bg drawable as a Bitmap through Glide and hand it to
 * ShareImageTarget or ShareBitmapTarget, which share it once loading ends. Option C copies a
 * download link through clickListener's fragment. Any other value does nothing.
 */
package com.app.chuanghehui.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.view.ShareDialog3
import com.bumptech.glide.Glide

class ShareDialogCallback internal constructor(
    val activity: FragmentActivity,
    internal val clickListener: VipOrGuestClickListener
) :
    ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob == ShareDialog3.getTypeA()) {
            activity?.run {
                // Glide ties this load to the activity's lifecycle, so if the activity is
                // destroyed first the target is never called.
                Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.share_bg)
                    .into(ShareImageTarget(this@ShareDialogCallback))
            }
        } else if (ob == ShareDialog3.getTypeB()) {
            activity?.run {
                Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.share_bg)
                    .into(ShareBitmapTarget(this@ShareDialogCallback))
            }
        } else if (ob == ShareDialog3.getTypeC()) {
            // Copy the download link instead of sharing an image
            clickListener.fragment.copyText("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.app")
        }
    }
}
