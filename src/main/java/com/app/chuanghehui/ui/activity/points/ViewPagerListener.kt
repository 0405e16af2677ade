/*
 * Connects page events from a paging list to KpDetailActivity's video playback. Once layout
 * finishes, the first page may start playing on Wi-Fi. A page that leaves view has its video
 * stopped. A newly selected page is tracked and started when the autoplay gate allows.
 */
package com.app.chuanghehui.ui.activity.points

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.ui.view.viewpager.OnViewPagerListener
import com.superplayer.library.mediaplayer.IjkVideoView

class ViewPagerListener(private val activity: KpDetailActivity) : OnViewPagerListener {
    override fun onInitComplete() {
        if (activity.findViewById<RecyclerView>(R.id.mRecyclerView) != null) {
            val v = activity.findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(0)
            val videoView = v.findViewById<IjkVideoView>(R.id.videoView)
            // Starts only when the first child's video is not already playing and Wi-Fi is
            // connected, so a mobile connection never autoplays at init.
            if (!videoView.isPlaying && NetworkUtils.isWifiConnected(activity)) {
                activity.startVideoAt(0)
            }
        }
    }

    override fun onPageRelease(autoPlay: Boolean, position: Int) {
        activity.pageNum = 1
        activity.stopVideoAt(position)
    }

    override fun onPageSelected(position: Int, playCurrent: Boolean) {
        // Selecting the current page again returns early, so the tracking event and the restart
        // fire once per page change.
        if (activity.currentPosition == position) return
        activity.currentPosition = position
        EventTracker.trackEvent(
            "click",
            "contentClick",
            "知识点列表",
            0,
            activity.dataList[position].pkid,
            "",
            ""
        )
        PlaybackGate.autoPlay.let {
            // The break makes the body run at most once, so this acts as an if on autoPlay.
            while (it) {
                activity.startVideoAt(position)
                break
            }
        }
    }
}
