/*
 * Center-crops a bitmap to the size of the iv_image view reached through the target's owner and
 * shows it there; nothing changes while that view still measures zero in width or height.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class ScaleBitmapRunnable : Runnable {
    private var owner: BitmapTarget? = null
    private var bitmap: Bitmap? = null
    constructor(target: BitmapTarget, bitmap: Bitmap){
        owner=target
        this.bitmap=bitmap
    }
    override fun run() {
        val width = owner!!.owner.findViewById<RoundImageView>(R.id.iv_image).width
        val height = owner!!.owner.findViewById<RoundImageView>(R.id.iv_image).height
        // The larger ratio makes the bitmap cover both axes, e.g. a 400x200 bitmap in a 200x200
        // view gives max(0.5, 1.0) = 1.0, then x = 100, y = 0 centers the crop.
        val scale = maxOf(width.toFloat() / bitmap!!.width, height.toFloat() / bitmap!!.height)
        val bmpHeight = (bitmap!!.height)
        if (width != 0 && height != 0) {
            // Each side is clamped up to the view size so truncating the scaled size keeps the
            // crop below inside the scaled bitmap.
            val tempBm: Bitmap = Bitmap.createScaledBitmap(bitmap!!, if ((bitmap!!.width * scale).toInt() < width) width else (bitmap!!.width * scale).toInt(), if ((bitmap!!.height * scale).toInt() < height) height else (bitmap!!.height * scale).toInt(), false)
            val x = (tempBm.width - width) / 2
            val y = (tempBm.height - height) / 2

            val thumbBmp = Bitmap.createBitmap(tempBm, x, y, width, height, null, false)

            val params = owner!!.owner.findViewById<RoundImageView>(R.id.iv_image).layoutParams
            params.height = thumbBmp.height
            owner!!.owner.findViewById<RoundImageView>(R.id.iv_image).layoutParams = params
            owner!!.owner.findViewById<RoundImageView>(R.id.iv_image).setImageBitmap(thumbBmp)
        }
    }
}
