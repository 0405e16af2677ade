package com.app.chuanghehui.ui.activity.points

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R

/**
 * 当前课程播放进度轮询任务
 */
class ProgressPoller(private val activity: KpDetailActivity) : Runnable {

    override fun run() {

        if (activity.findViewById<RecyclerView>(R.id.mRecyclerView) != null) {

            val video_view = KpDetailActivity.getVideoView(activity)
            if (video_view != null) {
                val current_pos = video_view.currentPosition / 1000
                val total = video_view.duration / 1000

                val percent = current_pos.toFloat() / total

                if (percent >= 0.28 && percent <= 0.32) {

                    if (KpDetailActivity.getPageNum(activity) == 1) {
                        KpDetailActivity.callUpdateAdView(activity, 2)
                        KpDetailActivity.setPageNum(activity, 2)
                    }

                } else if (percent >= 0.48 && percent <= 0.52) {

                    if (KpDetailActivity.getPageNum(activity) == 2) {
                        KpDetailActivity.callUpdateAdView(activity, 3)
                        KpDetailActivity.setPageNum(activity, 3)
                    }

                }
            }
        }

        KpDetailActivity.getHandler(activity).postDelayed(this, 1000)
    }
}
