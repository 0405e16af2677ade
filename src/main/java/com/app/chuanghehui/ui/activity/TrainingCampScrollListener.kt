/*
 * Keeps the page indicator in step with the list. After each scroll it takes the position of the
 * first fully visible item and selects that page on mPagerIndicator.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.PageIndicatorView

class TrainingCampScrollListener(val activity: TrainingCampActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = activity.findViewById<RecyclerView>(R.id.mRecyclerView3).layoutManager
        // With any other layout manager, the indicator is left untouched.
        if (layoutManager is LinearLayoutManager) {
            // This returns -1 when no item is fully visible, for example partway between two
            // items, and the indicator then keeps its last page.
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition != -1) {
                activity.findViewById<PageIndicatorView>(R.id.mPagerIndicator).setSelectedPage(firstVisibleItemPosition)
            }
        }
    }
}
