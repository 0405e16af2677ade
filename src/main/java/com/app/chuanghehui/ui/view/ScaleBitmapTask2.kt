/*
 * Scales the live dialog image by the container-width ratio and sets the ImageView height to
 * match.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R

class ScaleBitmapTask2(private val target: LiveBitmapTarget, private val bitmap: Bitmap): Runnable {
    override fun run() {

        val containerWidth = target.owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).width
        val containerHeight = target.owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).height
        val scale = containerWidth.toFloat() / bitmap.width

        // A zero size means the view has no layout yet; the task then stops and leaves the bitmap
        // that LiveBitmapTarget set.
        if (containerWidth == 0 || containerHeight == 0) {
            return
        }

        // Neither side drops below the container. For example, a 1000x400 container and a 500x100
        // bitmap give scale 2 and 1000x400, because 200 is raised to 400. A 500x300 bitmap gives
        // 1000x600.
        val scaledWidth = if ((bitmap.width*scale).toInt() >= containerWidth) (bitmap.width*scale).toInt() else containerWidth
        val scaledHeight = if ((bitmap.height*scale).toInt() >= containerHeight) (bitmap.height*scale).toInt() else containerHeight

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
        val layoutParams = target.owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).layoutParams
        // Only the height changes, so the view becomes as tall as the scaled image.
        layoutParams.height = scaledBitmap.height
        target.owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).setLayoutParams(layoutParams)
        target.owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).setImageBitmap(scaledBitmap)
    }
}
