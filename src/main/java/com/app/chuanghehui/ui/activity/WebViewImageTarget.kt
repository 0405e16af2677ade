/*
 * Glide target that saves a loaded bitmap as a timestamped PNG through ImageSaver. It then shows a
 * success or failure toast on the holder's activity.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.app.chuanghehui.R

class WebViewImageTarget internal constructor(private val holder: SaveImageMenuListener): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The name is built from the current millisecond time, so each save gets its own name,
        // e.g. "chuanghehui1700000000000.png".
        if (ImageSaver.saveBitmap(resource, "chuanghehui${System.currentTimeMillis()}.png", holder.activity)) {
            holder.activity.toastCenter(holder.activity.getStringFromId(R.string.poster_save_success))
        } else {
            holder.activity.toastCenter(holder.activity.getStringFromId(R.string.poster_save_failed))
        }
    }
}
