/*
 * Turns the page's vertical scroll offset into a fade value and posts it to the view model's
 * progress LiveData. If the view model is null, nothing is posted.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.core.widget.NestedScrollView

/** 滑动变色监听 */
internal class OtherPersonalPageScrollListener(
    private val activity: OtherPersonalPageActivity
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        v.apply {
            // Progress is 1 at the top, reaches 0 after a third of the screen height and goes
            // negative beyond that. For example, with a 2400 px screen and scrollY 400, the value
            // is 1 - 400/800 = 0.5.
            val progress = 1 - scrollY / (activity.resources.displayMetrics.heightPixels / 3f)
            activity.viewModel?.progress?.value = progress
        }
    }
}
