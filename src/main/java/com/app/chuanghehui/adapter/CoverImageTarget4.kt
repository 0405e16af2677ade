/*
 * Glide target that takes a loaded bitmap and hands it, together with this target, to a
 * ThumbnailRunnable run on the row's thumbnail view.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CoverImageTarget4(
    internal val adapter: WatchHistoryAdapter,
    internal val holder: WatchHistoryAdapter.ViewHolder?,
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        // The holder must be non-null when the bitmap arrives, because the !! throws otherwise;
        // posting queues the runnable on the thumbnail view's message queue.
        holder?.itemView!!.findViewById<ImageView>(R.id.watchThumbIV).post(ThumbnailRunnable(this, resource))
    }
}
