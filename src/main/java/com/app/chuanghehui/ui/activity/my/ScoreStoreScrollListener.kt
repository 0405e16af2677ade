/*
 * Loads the next score store page when the scroll view reaches the bottom.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.core.widget.NestedScrollView

class ScoreStoreScrollListener(private val activity: ScoreStoreActivity) :NestedScrollView.OnScrollChangeListener{
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val view = v.getChildAt(0)
        // The bottom is reached when the scroll equals the content height minus the viewport
        // height. For example, 2000 − 800 gives 1200.
        val vh = view.measuredHeight - v.measuredHeight
        if (scrollY == vh) {
            activity.page.execute(false)
        }
    }
}
