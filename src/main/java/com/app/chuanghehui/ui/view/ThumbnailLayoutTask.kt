/*
 * Centre-crops a loaded bitmap to the rounded picture's laid-out size and shows the result there;
 * it runs via post, so the view has already been measured.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class ThumbnailLayoutTask(
    private val target: ImageLoadTarget,
    private val bitmap: Bitmap
) : Runnable {
    override fun run() {
        val width = target.host.findViewById<RoundImageView>(R.id.riv_pic).width
        val height = target.host.findViewById<RoundImageView>(R.id.riv_pic).height
        // Scale so the bitmap covers the view, then crop the centre
        var scale = width.toFloat() / bitmap.width
        val scaleH = height.toFloat() / bitmap.height
        // The larger ratio makes both sides reach the view: a 300x200 view and a 600x600 bitmap
        // give 0.5 and 0.333, so 0.5 wins and the bitmap scales to 300x300.
        scale = if (scale > scaleH) {
            scale
        } else {
            scaleH
        }
        // A view with no size yet skips the crop and keeps the uncropped bitmap shown.
        if (width != 0 && height != 0) {
            val bmp = Bitmap.createScaledBitmap(
                bitmap,
                if ((bitmap.width * scale).toInt() < width) {
                    width
                } else {
                    (bitmap.width * scale).toInt()
                },
                if ((bitmap.height * scale).toInt() < height) {
                    height
                } else {
                    (bitmap.height * scale).toInt()
                },
                false
            )
            // The offsets centre the crop; in the example it starts at y 50 and keeps 300x200.
            val thumbBmp = Bitmap.createBitmap(
                bmp,
                (bmp.width - width) / 2,
                (bmp.height - height) / 2,
                width,
                height,
                null,
                false
            )
            val layoutParam = target.host.findViewById<RoundImageView>(R.id.riv_pic)
                .layoutParams
            // The view's height is set to the crop's height, which equals the measured height.
            layoutParam.height = thumbBmp.height
            target.host.findViewById<RoundImageView>(R.id.riv_pic)
                .layoutParams = layoutParam
            target.host.findViewById<RoundImageView>(R.id.riv_pic)
                .setImageBitmap(thumbBmp)
        }
    }
}
