/*
 * Glide target for the herald image. It shows the bitmap at once, then posts BitmapFitTask so the
 * crop runs after the view has been measured.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HeraldImageTarget(val host: ShareQrDialog) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).setImageBitmap(resource)
        // Passing this target gives the task access to the host dialog's views through host.
        host.findViewById<ImageView>(R.id.iv_pic_herald_dialog).post(BitmapFitTask(this, resource))
    }
}
