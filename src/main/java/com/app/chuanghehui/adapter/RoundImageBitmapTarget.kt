/*
 * Glide bitmap target for a MappingAdapter row: it does not set the bitmap itself but posts an
 * ImageScaleRunnable with this target and the bitmap onto the row's ivImage.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class RoundImageBitmapTarget(internal val holder: MappingAdapter.RoundImageViewHolder?) : SimpleTarget<Bitmap>() {
    /**
     * holder must be non-null when the resource arrives, because itemView is read with !!.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // 通过 post 在 UI 线程中处理位图
        holder?.itemView!!.findViewById<RoundImageView>(R.id.ivImage)
            .post(ImageScaleRunnable(this, resource))
    }
}
