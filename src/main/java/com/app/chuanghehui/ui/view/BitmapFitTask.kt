/*
 * Center-crops a bitmap to the size of the herald image view and shows it there. It runs as a task
 * posted to that view, so the view's width and height come from layout. If the view is still 0
 * wide or high, nothing changes and the uncropped bitmap stays shown.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R

internal class BitmapFitTask(private val owner: HeraldImageTarget, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        //计算缩放比例
        val imageWidth = owner.host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).width
        val imageHeight = owner.host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).height
        var hScale = imageWidth.toFloat() / bitmap.width
        val vScale = imageHeight.toFloat() / bitmap.height
        // Keeps the larger factor so the scaled bitmap covers both sides. For example, a 300x200
        // view and a 600x600 bitmap give 0.5 and 0.33, so 0.5 scales the bitmap to 300x300.
        hScale = if (hScale > vScale) hScale else vScale
        // 按比例扩大图片的size,居中裁剪
        if (imageWidth != 0 && imageHeight != 0) {
            // Each side is raised to at least the view size because toInt truncation can leave it
            // a pixel short, which would push the crop rectangle past the bitmap edge.
            val tempBm = Bitmap.createScaledBitmap(bitmap,
                    if ((bitmap.width * hScale).toInt() < imageWidth) imageWidth else (bitmap.width * hScale).toInt(),
                    if ((bitmap.height * hScale).toInt() < imageHeight) imageHeight else (bitmap.height * hScale).toInt(), false)
            // The offsets center the crop. In the 300x300 example this takes a 300x200 slice
            // starting at y 50.
            val thumbBmp = Bitmap.createBitmap(tempBm, (tempBm.width - imageWidth) / 2,
                    (tempBm.height - imageHeight) / 2, imageWidth, imageHeight, null, false)
            val params = owner.host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).layoutParams
            params.height = thumbBmp.height
            owner.host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).layoutParams = params
            owner.host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).setImageBitmap(thumbBmp)
        }
    }
}
