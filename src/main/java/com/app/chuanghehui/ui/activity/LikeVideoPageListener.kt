/*
 * A pager listener that drives video playback as pages change. Selecting a new page updates the
 * activity's current index and starts playback if the gate allows it. Releasing a page sets the
 * state to 1 and stops that page's playback. When setup completes, the current page plays only on
 * Wi-Fi.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.ui.view.viewpager.OnViewPagerListener

class LikeVideoPageListener(private val activity: LikeVideoActvity) : OnViewPagerListener {
    override fun onPageSelected(position: Int, isBottom: Boolean) {
        // Reselecting the current page returns early, so playback is not restarted.
        if (activity.currentIndex == position) return
        activity.currentIndex = position
        if (PlaybackGate.isAllowed()) {
            activity.startPlayback(position)
        }
    }

    override fun onPageRelease(isVertical: Boolean, position: Int  ) {
        activity.state = 1;
        activity.stopPlayback(position)
    }

    override fun onInitComplete() {
        if(activity.findViewById<RecyclerView>(R.id.mRecyclerView)!=null){
            if(activity.findViewById<RecyclerView>(R.id.mRecyclerView).getAdapter()!!.getItemCount()>activity.currentIndex){
                if (NetworkUtils.isWifiConnected(activity)){
                    activity.startPlayback(activity.currentIndex)
                }
            }
        }
    }
}
