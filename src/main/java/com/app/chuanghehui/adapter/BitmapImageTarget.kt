/*
 * Takes the Bitmap that Glide delivers and posts a PostImageLayoutTask for it to the ImageView, so
 * that task runs on the view's UI thread.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide 加载获取 Bitmap 后交给 ImageView 处理
 */

class BitmapImageTarget internal constructor(internal val imageView: ImageView) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Passes this target and the bitmap together into the posted task.
        imageView.post(PostImageLayoutTask(this, resource))
    }

}
