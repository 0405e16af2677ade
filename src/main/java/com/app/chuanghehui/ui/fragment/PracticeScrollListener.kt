/*
 * Watches the practice NestedScrollView. Reaching the exact bottom asks the pager for the next
 * page. While noContent is hidden, tv_practice is shown only when no part of beginPractice is
 * visible on screen.
 */
package com.app.chuanghehui.ui.fragment

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R

class PracticeScrollListener(val fragment: PracticeFragment): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // 滚动到底部
        val innerChild = v.getChildAt(0)
        val innerHeight = innerChild.getMeasuredHeight()
        // The bottom is reached when scrollY equals content height minus viewport height; for
        // example, content 2000 and viewport 800 match at scrollY 1200.
        if (scrollY == innerHeight - v.getMeasuredHeight()) {
            fragment.page.execute(false)
        }
        if (fragment.requireView().findViewById<View>(R.id.noContent).visibility == View.GONE) {
            // getGlobalVisibleRect returns false when no part of the view is visible, and that
            // case shows tv_practice.
            if (fragment.requireView().findViewById<TextView>(R.id.beginPractice).getGlobalVisibleRect(Rect()) ) {
                fragment.requireView().findViewById<TextView>(R.id.tv_practice).visibility = View.GONE
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tv_practice).visibility = View.VISIBLE
            }
        }
    }
}
