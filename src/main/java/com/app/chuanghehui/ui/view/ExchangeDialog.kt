/*
 * Glide target for the exchange detail dialog. It shows the loaded bitmap in riv_icon_exchange and
 * then posts a ScaleBitmapTask to that view, so the task runs later on the UI thread instead of
 * inside this callback.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap

import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ExchangeDialog internal constructor(internal val owner: ExchangeDetailDialog): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).setImageBitmap(resource)

        owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).post(ScaleBitmapTask(this, resource))
    }
}
