package com.app.chuanghehui.commom.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

/**
 * 标题栏右侧有文字时隐藏右侧图标按钮
 */
class ToolbarTextWatcher(private val btnNext: ImageView?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        btnNext?.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
