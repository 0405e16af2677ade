/*
 * Glide target that puts a loaded bitmap into a score-store item's commodity icon. It then posts
 * an ImageLayoutRunnable on that same view.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(val holder: ScoreStoreAdapter.ScoreStoreViewHolder): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.itemView.findViewById<RoundImageView>(R.id.riv_icon_commodity).setImageBitmap(resource)
        // Posting queues the runnable on the view's message queue, so it runs after the bitmap has
        // already been set.
        holder.itemView.findViewById<RoundImageView>(R.id.riv_icon_commodity).post(ImageLayoutRunnable(this, resource))
    }
}
