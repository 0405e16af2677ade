package com.app.chuanghehui.ui.activity.social

import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.commom.utils.KeyboardUtils

class AskQuestionsScrollListener(private val activity: AskQuestionsActivity): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Hide the keyboard once the content scrolls back up by more than 30px
        if (oldScrollY - scrollY > 30) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }

}
