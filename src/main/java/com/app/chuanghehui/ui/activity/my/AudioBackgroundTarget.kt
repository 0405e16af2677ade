/*
 * Glide target that shows one loaded cover image twice on DownloadAudioPlayActivity: sharp in
 * ivImage, and run through BitmapUtils.blur with argument 20 as the ivBg backdrop.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.BitmapUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AudioBackgroundTarget(private val activity: DownloadAudioPlayActivity) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast assumes Glide delivered a BitmapDrawable. Any other Drawable subtype throws
        // ClassCastException here.
        activity.findViewById<ImageView>(R.id.ivImage).setImageBitmap((resource as BitmapDrawable).bitmap)
        // After the cast above, resource is smart-cast to BitmapDrawable, so the same bitmap feeds
        // the blurred background.
        activity.findViewById<ImageView>(R.id.ivBg).setImageBitmap(BitmapUtils.blur(resource.bitmap, 20))
    }
}
