/*
 * Glide target for the bitmap of a VipOthersAdapter row. When the image arrives, it reads the
 * holder from the Ref.ObjectRef as it is at that moment. It then posts a BitmapScaleTask holding
 * this target and the bitmap to the row's iv_pic_pic1 view, so the task runs later on the UI
 * thread.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class ResourceImageTarget(holderCapture: Ref.ObjectRef<VipOthersAdapter.MyViewHolder>) : SimpleTarget<Bitmap>() {
    private val holderCapture = holderCapture
    internal val holder: Ref.ObjectRef<VipOthersAdapter.MyViewHolder> get() = holderCapture
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var view: View = this.holderCapture.element?.itemView!!
        view.findViewById<RoundImageView>(R.id.iv_pic_pic1).post(BitmapScaleTask(this, resource))
    }
}
