/*
 * Converts vertical scrolling into a progress value stored on PersonalPageActivity's view model.
 */
package com.app.chuanghehui.ui.activity.social

internal class PersonalPageScrollListener(private val activity: PersonalPageActivity) : androidx.core.widget.NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: androidx.core.widget.NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The divisor is a Float, so this is float division. With a 1800 px screen the band is 600
        // px: scrollY 300 gives 0.5, and scrollY 900 gives -0.5, because the value is not clamped.
        val value = 1 - scrollY / (activity.resources.displayMetrics.heightPixels / 3.toFloat()) //滚动到屏幕高度的三分之一时降为0
        activity.viewModel?.progress?.value = value
    }
}
