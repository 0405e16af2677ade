/*
 * Fits a loaded bitmap to the ivImage view in a RoundImageBitmapTarget's row. It scales the bitmap
 * so both sides cover the view, then crops the centre to the view's exact size and sets that as
 * the image.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap

import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class ImageScaleRunnable internal constructor(private val holder: RoundImageBitmapTarget, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val frameLayoutW = holder.holder?.itemView!!.findViewById<RoundImageView>(R.id.ivImage).width
        val frameLayoutH = holder.holder?.itemView!!.findViewById<RoundImageView>(R.id.ivImage).height
        val scaleW = frameLayoutW.toFloat() / bitmap.width
        var scaleH = frameLayoutW.toFloat() / bitmap.width

        // scaleH starts as the width ratio and only becomes the height ratio when the width ratio
        // leaves the height short of the view.
        if ((scaleH * bitmap.height).toInt() < frameLayoutH)
            scaleH = frameLayoutH.toFloat() / bitmap.height

        // For example, a 200x100 view and a 400x400 bitmap give 0.5, so the bitmap becomes 200x200
        // and is cropped from y offset 50.
        val finalScale = if (scaleW > scaleH) scaleW else scaleH
        // The view has no size before layout, so the image is left unchanged.
        if (frameLayoutW == 0 || frameLayoutH == 0) return

        val targetW = if ((bitmap.width * finalScale).toInt() < frameLayoutW) frameLayoutW else (bitmap.width * finalScale).toInt()
        val targetH = if ((bitmap.height * finalScale).toInt() < frameLayoutH) frameLayoutH else (bitmap.height * finalScale).toInt()
        val scaleBitmap = Bitmap.createScaledBitmap(bitmap, targetW, targetH, false)
        val finalBitmap = Bitmap.createBitmap(scaleBitmap,
                (scaleBitmap.width - frameLayoutW) / 2,
                (scaleBitmap.height - frameLayoutH) / 2,
                frameLayoutW,
                frameLayoutH,
                null,
                false)
        holder.holder?.itemView!!.findViewById<RoundImageView>(R.id.ivImage).setImageBitmap(finalBitmap)
    }

}
