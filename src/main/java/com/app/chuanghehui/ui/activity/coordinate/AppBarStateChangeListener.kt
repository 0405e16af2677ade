/*
 * Turns an app bar's raw vertical offsets into three states and calls onStateChanged only when the
 * new state differs from the one last stored.
 */
package com.app.chuanghehui.ui.activity.coordinate

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var state = State.IDLE

    override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
        // With totalScrollRange 300, offset 0 is EXPANDED, -300 is COLLAPSED and -150 is IDLE; the
        // state starts as IDLE, so early partial scrolls fire nothing.
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(layout!!, State.EXPANDED, i)
            }
            state = State.EXPANDED
        } else if (Math.abs(i) >= layout!!.totalScrollRange) {
            if (state != State.COLLAPSED) {
                onStateChanged(layout, State.COLLAPSED, i)
            }
            state = State.COLLAPSED
        } else {
            if (state != State.IDLE) {
                onStateChanged(layout, State.IDLE, i)
            }
            state = State.IDLE
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State,i: Int)

}
