package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** 活动轮播图 */
class BannerImageTarget(private val adapter: ActivityBannerAdapter, private val itemView: View) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        itemView.findViewById<ImageView>(R.id.ivImage).setImageBitmap(resource)
    }
}
