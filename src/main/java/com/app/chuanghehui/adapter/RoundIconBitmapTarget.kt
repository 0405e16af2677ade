/*
 * Glide bitmap target for a CourseCardAdapter icon row: it puts the loaded bitmap into iv_icon
 * right away and then queues an ImageScaleTask with the same bitmap on that view.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class RoundIconBitmapTarget(internal val holder: CourseCardAdapter.IconViewHolder) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // The bitmap is shown at once here; the posted task runs later on the view's UI message
        // queue, after this call returns.
        holder.itemView.findViewById<RoundImageView>(R.id.iv_icon).setImageBitmap(resource)
        // 通过 post 在 UI 线程中继续处理位图
        holder.itemView.findViewById<RoundImageView>(R.id.iv_icon).post(
            ImageScaleTask(
                this,
                resource
            )
        )
    }
}
