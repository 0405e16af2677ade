/*
 * Glide target for the score-exchange dialog's rounded picture: it shows the loaded bitmap at
 * once, then posts a ThumbnailLayoutTask that re-crops the bitmap to the view's size.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

class ImageLoadTarget(internal val host: ScoreExchangeSuccessDialog) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        host.findViewById<RoundImageView>(R.id.riv_pic)
            .setImageBitmap(resource)
        // Posting defers the crop until after layout, when the view's width and height are known.
        host.findViewById<RoundImageView>(R.id.riv_pic).post(
            ThumbnailLayoutTask(
                this,
                resource
            )
        )
    }

}
