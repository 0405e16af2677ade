package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R

/** 在 UI 线程把直播活动封面设置到列表项 */
internal class ImageSetRunnable(private val target: ImageBitmapTarget, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        target.holder?.itemView?.findViewById<ImageView>(R.id.ivImage)?.setImageBitmap(bitmap)
    }
}
