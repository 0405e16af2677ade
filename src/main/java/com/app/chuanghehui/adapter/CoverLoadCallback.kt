package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** 活动列表封面：位图就绪后按控件尺寸居中裁剪 */
class CoverLoadCallback(internal val holder: ActivityAdapter.ViewHolder?) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder?.itemView!!.findViewById<ImageView>(R.id.ivImage).post(CenterCropRunnable(this, resource))
    }
}
