package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.core.widget.NestedScrollView

class ViewPointScrollListener(private val activity: ViewPointDetailActivity
) : NestedScrollView.OnScrollChangeListener {
  override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int,
                              oldScrollY: Int) {
    // Drops from 1 to 0 over the first third of the screen height
    val progress = 1 - scrollY / (activity.resources.displayMetrics.heightPixels.toFloat() / 3)
    activity.viewModel?.progress?.value = progress
  }
}
