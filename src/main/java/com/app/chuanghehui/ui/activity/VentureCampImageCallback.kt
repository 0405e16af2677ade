/*
 * Loads the activity's shareImg as a bitmap with Glide when called back, falling back to a default
 * poster drawable if shareImg is empty. The first argument only picks which target, built with
 * this callback, receives the bitmap.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.bumptech.glide.Glide
import com.app.chuanghehui.R

class VentureCampImageCallback(val activity: VentureCampActivity) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        // Values other than 1 or 2 do nothing, and obj is never read.
        when (ob) {
            1 -> {
                Glide.with(activity)
                        .asBitmap()
                        .load(
                                if (activity.shareImg.isEmpty()) R.drawable.ic_activity_poster_default else activity.shareImg
                        )
                        .into(
                                BitmapTarget2(this)
                        )
            }
            2 -> {
                Glide.with(activity)
                        .asBitmap()
                        .load(
                                if (activity.shareImg.isEmpty()) R.drawable.ic_activity_poster_default else activity.shareImg
                        )
                        .into(
                                BitmapResourceTarget(this)
                        )
            }
        }
    }

}
