/*
 * Hides the soft keyboard when the article page's scroll view moves far enough in one step.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.commom.utils.KeyboardUtils

internal class PostArticleScrollListener(private val activity: PostArticleActivity):
        NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView?,
                                scrollX: Int, scrollY: Int,
                                oldScrollX: Int, oldScrollY: Int) {
        // 向上滑动超过30时隐藏键盘
        if (oldScrollY - scrollY > 30) {
            // Example: scrollY going from 500 to 460 gives a difference of 40, above 30, so the
            // keyboard is hidden.
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
