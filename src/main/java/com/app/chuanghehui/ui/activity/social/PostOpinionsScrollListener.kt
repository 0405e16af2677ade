/*
 * Hides the soft keyboard when scrollY drops by more than 30 in a single event. For example, a
 * move from 200 to 160 hides it, but 200 to 180 does not.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.commom.utils.KeyboardUtils

/** 向上滑动超过30时隐藏键盘 */
internal class PostOpinionsScrollListener(private val activity: PostOpinionsActivity) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (oldScrollY - scrollY > 30) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
