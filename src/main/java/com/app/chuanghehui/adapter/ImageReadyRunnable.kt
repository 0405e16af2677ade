package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

/** 按控件尺寸把位图放大到铺满后居中裁剪，再设到圆角图片上 */
internal class ImageReadyRunnable(private val target: RoundImageBitmapTarget2, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val imageView = target.holder?.itemView?.findViewById<RoundImageView>(R.id.ivImage) ?: return
        val width = imageView.width
        val height = imageView.height
        if (width == 0 || height == 0) {
            imageView.setImageBitmap(bitmap)
            return
        }
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(width, (bitmap.width * scale).toInt()), maxOf(height, (bitmap.height * scale).toInt()), false)
        imageView.setImageBitmap(Bitmap.createBitmap(scaled, (scaled.width - width) / 2, (scaled.height - height) / 2, width, height))
    }
}
