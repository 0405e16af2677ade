/*
 * Resizes the image view to the bitmap's aspect ratio at its current width, then shows the bitmap;
 * e.g. a 400×300 bitmap in a 1080-wide view gets height 810.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.LinearLayout

class PostImageLayoutTask(private val holder: BitmapImageTarget, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val width = holder.imageView.width
        val height = holder.imageView.height
        // A view not yet laid out measures zero, so neither size nor bitmap is set.
        if (width == 0 || height == 0) return
        val ratio = bitmap.height.toFloat() / bitmap.width
        val params = holder.imageView.layoutParams as LinearLayout.LayoutParams
        params.width = width
        params.height = (width * ratio).toInt()
        holder.imageView.layoutParams = params
        holder.imageView.setImageBitmap(bitmap)
    }
}
