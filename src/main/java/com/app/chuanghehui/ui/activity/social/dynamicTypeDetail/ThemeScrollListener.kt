/*
 * Scroll listener that turns the vertical scroll offset into a fading alpha and stores it in the
 * theme list view model's progress.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.core.widget.NestedScrollView

internal class ThemeScrollListener(private val activity: ThemeListActivity) :
        NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
            v: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
    ) {
        // n counts scroll in thirds of screen height; at 1800px, scrollY 300 gives alpha 0.5, and
        // past 600 alpha goes negative, unclamped.
        val n = scrollY / (activity.getResources().getDisplayMetrics().heightPixels.toFloat() / 3)
        val alpha = 1 - n
        activity.viewModel?.progress?.value = alpha
    }
}
