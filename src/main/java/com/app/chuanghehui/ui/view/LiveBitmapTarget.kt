/*
 * A Glide target for LiveDialog. It shows the loaded bitmap in iv_pic_live_dialog at once, then
 * posts ScaleBitmapTask2 to the view's message queue so the resize runs later, when the view may
 * have a size.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LiveBitmapTarget(val owner:LiveDialog): SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).setImageBitmap(resource)
        owner.findViewById<ImageView>(R.id.iv_pic_live_dialog).post(ScaleBitmapTask2(this, resource))
    }
}
