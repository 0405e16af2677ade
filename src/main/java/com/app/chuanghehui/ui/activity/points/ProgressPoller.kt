/*
 * A self-rescheduling task on the activity's handler that runs every second. It compares the video
 * position with its duration and advances the ad view from page 2 near 30% to page 3 near 50%.
 * activity.pageNum gates each switch so it fires once per window.
 */
package com.app.chuanghehui.ui.activity.points

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R

/**
 * 当前课程播放进度轮询任务
 */
class ProgressPoller(private val activity: KpDetailActivity) : Runnable {

    override fun run() {

        if (activity.findViewById<RecyclerView>(R.id.mRecyclerView) != null) {

            val video_view = activity.findVideoView()
            if (video_view != null) {
                val current_pos = video_view.currentPosition / 1000
                val total = video_view.duration / 1000

                // Both values are truncated to whole seconds first, so 30 of 100 gives 0.30, which
                // falls in the first window. A zero duration yields NaN or infinity, which matches
                // neither window.
                val percent = current_pos.toFloat() / total

                if (percent >= 0.28 && percent <= 0.32) {

                    if (activity.pageNum == 1) {
                        activity.updateAdView(2)
                        activity.pageNum = 2
                    }

                } else if (percent >= 0.48 && percent <= 0.52) {

                    if (activity.pageNum == 2) {
                        activity.updateAdView(3)
                        activity.pageNum = 3
                    }

                }
            }
        }

        // Re-posts itself even when the list or video view is absent, so polling continues until
        // the runnable is removed from the handler.
        activity.handler.postDelayed(this, 1000)
    }
}
