/*
 * Scroll listener for a RecyclerView whose two overrides only forward to the base class, so it
 * reacts to neither scroll offsets nor scroll state changes.
 */
package com.app.chuanghehui.ui.fragment.controlbar

import androidx.recyclerview.widget.RecyclerView

class ScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    /**
     * 当RecyclerView的状态（滑动状态）改变时回调;
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

}
