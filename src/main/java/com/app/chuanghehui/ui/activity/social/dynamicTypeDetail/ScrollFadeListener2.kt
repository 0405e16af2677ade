package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.core.widget.NestedScrollView

internal class ScrollFadeListener2(private val activity: ExerciseDetailActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // 1 at the top, falling to 0 after scrolling a third of the screen height
        val chazhi = 1 - (scrollY / (activity.resources.displayMetrics.heightPixels.toFloat() / 3))
        activity.viewModel?.progress?.postValue(chazhi)
    }
}
