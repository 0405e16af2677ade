/*
 * Center-crops a bitmap to the exact size of the holder's ivImage view. It scales the bitmap until
 * it covers both sides, cuts out the middle and sets the result on the view.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R

internal class CenterCropRunnable(
    private val owner: CoverLoadCallback,
    private val bitmap: Bitmap
) : Runnable {

    override fun run() {
         val width = owner.holder?.itemView!!.findViewById<ImageView>(R.id.ivImage).width
         val height = owner.holder?.itemView!!.findViewById<ImageView>(R.id.ivImage).height
        // 计算缩放比例
        var scale = width / bitmap.width.toFloat()
        // If scaling to the width leaves the bitmap too short, it scales to the height instead.
        // For example, a 100x50 bitmap in a 200x200 view first gets scale 2 (height 100 < 200),
        // then scale 4, giving 400x200.
        if ((bitmap.height * scale).toInt() < height) {
             scale = height / bitmap.height.toFloat()
        }
        // A view that has not been laid out reports zero size, and nothing is set then.
        if (width != 0 &&  height != 0) {
            val scaledwidth = (bitmap.width * scale).toInt()
            val scaledheight = (bitmap.height * scale).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                if (scaledwidth < width) width else scaledwidth ,
                if (scaledheight < height ) height else scaledheight,
                false
            )
             // Takes the centered width x height window: with the 400x200 result it starts at x
             // 100, y 0.
             val square = Bitmap.createBitmap(
                scaledBitmap,
                (scaledBitmap.width - width) / 2,
                (scaledBitmap.height - height) / 2,
                 width,
                 height,
                null,
                false
            )
            owner.holder?.itemView!!.findViewById<ImageView>(R.id.ivImage).setImageBitmap( square)
        }
    }
}
