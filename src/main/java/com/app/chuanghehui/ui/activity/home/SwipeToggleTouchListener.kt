/*
 * Stops pull-to-refresh from firing while the list is being dragged. A move disables the
 * SwipeRefreshLayout, and up or cancel re-enables it. Other actions, such as down, leave it
 * unchanged, and a missing layout makes the call a no-op.
 */
package com.app.chuanghehui.ui.activity.home

import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 滑动时禁用下拉刷新，抬起或取消后恢复
 */
class SwipeToggleTouchListener(
        private val activity: HomeMoreActiveActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.findViewById<SwipeRefreshLayout>(R.id.activeSR)?.isEnabled =
                        true
            }

            MotionEvent.ACTION_MOVE -> {
                activity.findViewById<SwipeRefreshLayout>(R.id.activeSR)?.isEnabled =
                        false
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
