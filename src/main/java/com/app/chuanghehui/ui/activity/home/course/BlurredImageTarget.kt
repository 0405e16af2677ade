/*
 * Takes a drawable loaded by Glide and shows it twice on the given download-audio screen: sharp in
 * ivImage and blurred, with radius argument 20, in ivBg.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.BitmapUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BlurredImageTarget(private val activity: com.app.chuanghehui.ui.activity.my.DownloadAudioPlayActivity) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bitmapDrawable = resource as BitmapDrawable
        activity.findViewById<ImageView>(R.id.ivImage).setImageBitmap(bitmapDrawable.bitmap)
        // Both views draw from the same bitmap; only the background gets the result of
        // BitmapUtils.blur.
        activity.findViewById<ImageView>(R.id.ivBg).setImageBitmap(BitmapUtils.blur(bitmapDrawable.bitmap, 20))
    }
}
