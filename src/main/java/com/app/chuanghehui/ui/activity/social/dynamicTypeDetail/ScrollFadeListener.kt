package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.core.widget.NestedScrollView

class ScrollFadeListener(
    private val activity: ArticleDetailActivity
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // 1 at the top, reaching 0 after scrolling a third of the screen height
        activity.viewModel?.progress?.postValue(
            1 - scrollY / (activity.resources.displayMetrics.heightPixels.toFloat() / 3)
        )
    }
}
