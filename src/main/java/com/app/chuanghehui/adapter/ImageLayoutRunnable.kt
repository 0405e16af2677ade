package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

/**
 * 按控件宽度等比设置商品图的高度
 */
internal class ImageLayoutRunnable(private val target: BitmapTarget, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val imageView = target.holder.itemView.findViewById<RoundImageView>(R.id.riv_icon_commodity)
        if (imageView.width == 0 || bitmap.width == 0) return
        val params = imageView.layoutParams
        params.height = imageView.width * bitmap.height / bitmap.width
        imageView.layoutParams = params
    }
}
