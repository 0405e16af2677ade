/*
 * Glide bitmap target for an ActivityLiveAdapter row: when the bitmap arrives, it posts an
 * ImageSetRunnable, given this target and the bitmap, onto the row's ivImage view.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ImageBitmapTarget(internal val holder: ActivityLiveAdapter.ViewHolder?) : SimpleTarget<Bitmap>() {

    /**
     * holder must be non-null by the time this runs, because itemView is read with !!.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // 通过 post 在 UI 线程中处理位图
        holder?.itemView!!.findViewById<ImageView>(R.id.ivImage).post(
            ImageSetRunnable(
                this,
                resource
            )
        )
    }
}
