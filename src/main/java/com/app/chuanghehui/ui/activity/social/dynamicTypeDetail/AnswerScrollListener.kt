/*
 * Turns the answer page's scroll offset into a fade progress value and posts it to the activity's
 * view model.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.core.widget.NestedScrollView

class AnswerScrollListener(private val activity: AnswerDetailActivity) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // On a 1920 px screen, scrollY 320 gives 1 - 320/640 = 0.5, and past 640 the value goes
        // negative because nothing clamps it.
        val progress = 1 - scrollY / (activity.resources.displayMetrics.heightPixels.toFloat() / 3)
        activity.viewModel?.progress?.postValue(progress)
    }
}
