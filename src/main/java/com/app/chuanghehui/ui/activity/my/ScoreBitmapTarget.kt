/*
 * Glide target for the score exchange picture. It shows the bitmap at once, then posts a
 * BitmapThumbnailTask to the same view so cropping runs after the view has a size.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class ScoreBitmapTarget(val activity: ScoreExchangeActivity) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).setImageBitmap(resource)
        activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).post(BitmapThumbnailTask(this, resource))
    }
}
