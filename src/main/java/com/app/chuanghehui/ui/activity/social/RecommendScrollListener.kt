/*
 * Scroll listener that hides the soft keyboard when scrollY falls by more than 30 px in a single
 * callback. For example, 200 to 160 hides it, while 200 to 175, or any rise, leaves it open.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.commom.utils.KeyboardUtils

internal class RecommendScrollListener(private val activity: RecommendArticleActivity) : androidx.core.widget.NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: androidx.core.widget.NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (oldScrollY - scrollY > 30) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
