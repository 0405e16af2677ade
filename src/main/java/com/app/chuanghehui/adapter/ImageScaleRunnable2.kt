/*
 * Center-crops a bitmap so it fills the riv_icon_exchange view in the wrapped holder, then shows
 * it there. The sizes come from the view at the moment run executes. If the view has not been
 * measured yet, nothing changes.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class ImageScaleRunnable2(holder: ViewHolderWrapper, bitmap: Bitmap) : Runnable {

    private val holder: ViewHolderWrapper = holder
    private val bitmap: Bitmap = bitmap
    override fun run() {
        val intendedWidth: Int = holder.viewHolder.itemView.findViewById<RoundImageView>(R.id.riv_icon_exchange).getWidth()
        val intendedHeight: Int = holder.viewHolder.itemView.findViewById<RoundImageView>(R.id.riv_icon_exchange).getHeight()

        val hScale: Float = intendedWidth.toFloat() / bitmap.width
        val vScale: Float = intendedHeight.toFloat() / bitmap.height
        // The larger ratio is used so the scaled image covers both sides. For a 200x100 view and a
        // 100x100 bitmap, the scale is 2, giving 200x200.
        val scale = if (hScale > vScale) hScale else vScale

        if (intendedWidth == 0 || intendedHeight == 0) return

        val tempBitmap: Bitmap = Bitmap.createScaledBitmap(
            bitmap,
            if ((bitmap.width * scale).toInt() < intendedWidth) intendedWidth else (bitmap.width * scale).toInt(),
            if ((bitmap.height * scale).toInt() < intendedHeight) intendedHeight else (bitmap.height * scale).toInt(),
            false
        )

        // This cuts the centered window. In the 200x200 example, it starts at (0,50) and is
        // 200x100.
        val thumbBitmap = Bitmap.createBitmap(
            tempBitmap,
            (tempBitmap.width - intendedWidth) / 2,
            (tempBitmap.height - intendedHeight) / 2,
            intendedWidth,
            intendedHeight,
            null,
            false
        )

        val layoutParams: ViewGroup.LayoutParams = holder.viewHolder.itemView.findViewById<RoundImageView>(R.id.riv_icon_exchange).getLayoutParams()
        // The height is set to match the cropped bitmap, which equals the view's measured height.
        layoutParams.height = thumbBitmap.height
        holder.viewHolder.itemView.findViewById<RoundImageView>(R.id.riv_icon_exchange).setLayoutParams(layoutParams)
        holder.viewHolder.itemView.findViewById<RoundImageView>(R.id.riv_icon_exchange).setImageBitmap(thumbBitmap)

    }
}
