/*
 * Once a second, checks how far the current video has played and advances the activity's ad style
 * near 30% and 50%; the state field lets each step fire once, 1 to 2 then 2 to 3.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R

class VideoProgressTicker(private val activity: LikeVideoActvity) : Runnable {
    override fun run() {
        if (activity.findViewById<RecyclerView>(R.id.mRecyclerView) != null) {
            val videoView = activity.getCurrentVideoView()
            if (videoView != null) {
                val currentPosition = videoView.currentPosition / 1000
                val duration = videoView.duration / 1000
                // Both values are whole seconds, so a 60-second video at 18 s gives 0.30.
                val process = currentPosition.toFloat() / duration
                if (process in 0.28..0.32) {
                    if (activity.state == 1) {
                        activity.applyAdStyle(2)
                        activity.state = 2
                    }
                } else if (process in 0.48..0.52) {
                    if (activity.state == 2) {
                        activity.applyAdStyle(3)
                        activity.state = 3
                    }
                }
            }
        }
        // Reposts itself every second even when no list or video view was found.
        activity.handler.postDelayed(this, 1000)
    }
}
