package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** 首页活动列表封面 */
class CoverImageTarget3(private val holder: ActivityAdapter2.ActivityViewHolder?) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder?.itemView?.findViewById<ImageView>(R.id.ivImage)?.setImageBitmap(resource)
    }
}
