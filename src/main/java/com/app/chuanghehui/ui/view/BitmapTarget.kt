/*
 * Glide target that puts a loaded bitmap into the iv_image view of a CourseStatusDialog and then
 * hands the same bitmap to ScaleBitmapRunnable.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget : SimpleTarget<Bitmap> {
     var owner: CourseStatusDialog
    constructor(dialog: CourseStatusDialog):super(){
        owner=dialog
    }
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        owner.findViewById<RoundImageView>(R.id.iv_image).setImageBitmap(resource)
            // post queues the runnable on the view's UI thread queue, so it runs after this
            // callback returns rather than inline.
            owner.findViewById<RoundImageView>(R.id.iv_image).post (ScaleBitmapRunnable(this,resource))
    }
}
