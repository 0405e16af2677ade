package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** 推荐活动封面 */
class CoverImageTarget(private val holder: ActivityRecommendAdapter.ActivityViewHolder?) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder?.itemView?.findViewById<ImageView>(R.id.ivImage)?.setImageBitmap(resource)
    }
}
