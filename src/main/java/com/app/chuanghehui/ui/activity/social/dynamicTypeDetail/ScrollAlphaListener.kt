/*
 * Turns the vertical scroll offset into a fading progress value and posts it to the activity's
 * ViewModel.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.core.widget.NestedScrollView

/**
 * 按滚动距离（相对屏幕高度的三分之一）计算进度并写入 ViewModel
 */
internal class ScrollAlphaListener(
    private val activity: ThirdArticleDetailActivity
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: androidx.core.widget.NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // With heightPixels 1800 the divisor is 600, so scrollY 300 gives 0.5 and 600 gives 0;
        // scrolling further goes negative, and nothing is posted while viewModel is null.
        activity.viewModel?.progress?.postValue(1 - scrollY / (activity.resources.displayMetrics.heightPixels / 3f))
    }
}
