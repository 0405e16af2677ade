/*
 * Reacts to scrolling of the home feed list owned by HomeFragment, reading and writing the
 * fragment's position fields and views. While the list moves, it toggles pull-to-refresh, fades
 * the secondary title bar in over the first 80dp, and hides or reveals a floating audio or video
 * player according to scroll direction. When the list settles, it records the last visible
 * position, asks pageUtil for the next page at the end of the list and, on Wi-Fi, posts a
 * VisibleFlag saying whether cjVideoPosition is on screen. That idle check reads
 * firstVisiblePosition, which only onScrolled updates.
 */
package com.app.chuanghehui.ui.activity.home

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.event.VisibleFlag
import org.greenrobot.eventbus.EventBus

class HomeScrollListener(private val homeFragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Paging and the visibility event run only when scrolling stops, not on drag or fling
        // state changes.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val linearManager = recyclerView.layoutManager as LinearLayoutManager
            homeFragment.lastVisiblePosition = linearManager.findLastVisibleItemPosition()
            // Turns the index into a count: with 20 items and index 19 visible, lastItemPosition
            // is 20 and equals itemCount, meaning the final row is on screen.
            val lastItemPosition = homeFragment.lastVisiblePosition + 1
            // A list of a single row never triggers a load, and no load is made once pageUtil
            // reports the last page.
            if (lastItemPosition == homeFragment.homeAdapter.itemCount && homeFragment.homeAdapter.itemCount > 1 && !homeFragment.pageUtil.isLastPage()) {
                // Bails out if the fragment's view or either list widget is gone, since
                // requireView below would otherwise throw.
                if (homeFragment.view?.findViewById<RecyclerView>(R.id.rvHome) == null || homeFragment.view?.findViewById<SwipeRefreshLayout>(R.id.srlHome) == null) {
                    return
                }
                homeFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.srlHome).run {
                    // Skips the load while a pull-to-refresh is running, so a refresh and a
                    // next-page request are not issued together.
                    if (isRefreshing()) {
                        return
                    }
                }
                homeFragment.pageUtil.execute(false)
            }
            // Off Wi-Fi, no VisibleFlag is posted at all.
            if (NetworkUtils.isWifiConnected(homeFragment.context)) {
                // The video counts as visible only when the fragment is shown to the user and
                // cjVideoPosition lies within the first and last visible positions; e.g. first 2
                // and last 6 post true for position 4 and false for position 7.
                if (homeFragment.userVisibleHint && homeFragment.firstVisiblePosition <= homeFragment.cjVideoPosition && homeFragment.lastVisiblePosition >= homeFragment.cjVideoPosition) {
                    EventBus.getDefault().post(VisibleFlag(true))
                } else {
                    EventBus.getDefault().post(VisibleFlag(false))
                }
            }
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (homeFragment.activity)?.also {
            // Offset of the first attached child: 0 or more means the list is at its top edge, and
            // a negative value means the top row is partly scrolled away.
            val topDistance = if (homeFragment.view?.findViewById<RecyclerView>(R.id.rvHome) != null && homeFragment.requireView().findViewById<RecyclerView>(R.id.rvHome).childCount != 0) {
                val view = recyclerView.getChildAt(0)
                view.top
            } else {
                0
            }
            // Pull-to-refresh is enabled only at the top, so a downward drag mid-list scrolls the
            // list instead of refreshing.
            homeFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.srlHome).isEnabled = topDistance >= 0
            val manager = homeFragment.requireView().findViewById<RecyclerView>(R.id.rvHome).layoutManager as LinearLayoutManager
            // Stored for the Wi-Fi visibility check in onScrollStateChanged.
            homeFragment.firstVisiblePosition = manager.findFirstVisibleItemPosition()
            if (homeFragment.firstVisiblePosition == 0) {
                val manager = homeFragment.requireView().findViewById<RecyclerView>(R.id.rvHome).layoutManager as LinearLayoutManager
                val view = manager.findViewByPosition(0)
                // 80dp in pixels is the scroll span over which the title bar goes from transparent
                // to opaque.
                val distance = dp2px(it, 80f)
                view?.also {
                    val top = it.top
                    if (dy > 0) {
                        homeFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecTitle).setVisible(true)
                        // Example: if 80dp converts to 240px, a header top of -120 gives alpha
                        // 0.5, and -300 gives 1.25, which is capped to 1.
                        val alpha = Math.abs(top) * 1f / distance
                        homeFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecTitle).alpha = if (alpha <= 1) {
                            alpha
                        } else {
                            1f
                        }
                    } else {
                        // When scrolling back up, the alpha tracks the offset only inside the fade
                        // span, and the bar is hidden once the header is back at top 0.
                        if (Math.abs(top) < distance) {
                            homeFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecTitle).alpha = Math.abs(top) * 1f / distance
                        }
                        if (top == 0) {
                            homeFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecTitle).setVisible(false)
                        }
                    }
                }
            } else {
                // Past the first row the header is off screen, so the title bar stays fully
                // opaque.
                homeFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecTitle).setVisible(true)
                homeFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecTitle).alpha = 1f
            }
            // Moves of 10 pixels or less in either direction leave the floating player as it is.
            if (dy > 10) {
                val asharedPreferences = it.getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
                // The MediaDisable preferences decide whether a floating player is in use and
                // whether the video or the audio container is the one to act on.
                if (asharedPreferences.getBoolean("isFloatAble", false)) {
                    if (asharedPreferences.getBoolean("isVideo", false)) {
                        val float_videoRL: RelativeLayout? = it.findViewById(R.id.float_videoRL)
                        // Only a visible player is hidden, so repeated scroll events don't restart
                        // the out animation; the animation is started and the view is set GONE
                        // right away.
                        if (float_videoRL?.visibility == View.VISIBLE) {
                            // hide animation resource
                            val animation = AnimationUtils.loadAnimation(homeFragment.activity, R.anim.float_out)
                            val float_videoRL2: RelativeLayout? = it.findViewById(R.id.float_videoRL)
                            float_videoRL2?.startAnimation(animation)
                            val float_videoRL3: RelativeLayout? = it.findViewById(R.id.float_videoRL)
                            float_videoRL3?.visibility = View.GONE
                        }
                    } else {
                        val float_audioRL: RelativeLayout? = it.findViewById(R.id.float_audioRL)
                        if (float_audioRL?.visibility == View.VISIBLE) {
                            // hide animation resource
                            val animation = AnimationUtils.loadAnimation(homeFragment.activity, R.anim.float_out)
                            val float_audioRL2: RelativeLayout? = it.findViewById(R.id.float_audioRL)
                            float_audioRL2?.startAnimation(animation)
                            val float_audioRL3: RelativeLayout? = it.findViewById(R.id.float_audioRL)
                            float_audioRL3?.visibility = View.GONE
                        }
                    }
                }
            } else if (dy < -10) {
                val bsharedPreferences = it.getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
                if (bsharedPreferences.getBoolean("isFloatAble", false)) {
                    if (bsharedPreferences.getBoolean("isVideo", false)) {
                        val float_videoRL: RelativeLayout? = it.findViewById(R.id.float_videoRL)
                        // Mirror of the hiding path: on an upward scroll a GONE player is faded in
                        // and made visible, while an INVISIBLE one matches neither check.
                        if (float_videoRL?.visibility == View.GONE) {
                            // show animation resource
                            val animation = AnimationUtils.loadAnimation(homeFragment.activity, R.anim.float_in)

                            val float_videoRL2: RelativeLayout? = it.findViewById(R.id.float_videoRL)
                            float_videoRL2?.startAnimation(animation)
                            val float_videoRL3: RelativeLayout? = it.findViewById(R.id.float_videoRL)
                            float_videoRL3?.visibility = View.VISIBLE
                        }
                    } else {
                        val float_audioRL: RelativeLayout? = it.findViewById(R.id.float_audioRL)
                        if (float_audioRL?.visibility == View.GONE) {
                            // show animation resource
                            val animation = AnimationUtils.loadAnimation(homeFragment.activity, R.anim.float_in)

                            val float_audioRL2: RelativeLayout? = it.findViewById(R.id.float_audioRL)
                            float_audioRL2?.startAnimation(animation)
                            val float_audioRL3: RelativeLayout? = it.findViewById(R.id.float_audioRL)
                            float_audioRL3?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

    }

}
