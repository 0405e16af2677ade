/*
 * Receives a bitmap loaded by Glide and posts an ImageReadyRunnable, built from this target and
 * the bitmap, to the holder's ivImage view so that the runnable runs later on that view's UI
 * thread.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class RoundImageBitmapTarget2(internal val holder: RoundImageAdapter.ImageHolder?) :
    SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder?.itemView!!.findViewById<RoundImageView>(R.id.ivImage)
            .post(ImageReadyRunnable(this, resource))
    }
}
