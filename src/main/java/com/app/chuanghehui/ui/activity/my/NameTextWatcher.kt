package com.app.chuanghehui.ui.activity.my

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.chuanghehui.R

/**
 * 输入变化时刷新下一步按钮
 */
internal class NameTextWatcher(private val activity: ResetPwdActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<TextView>(R.id.nextTV).isEnabled = activity.checkFormFilled()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
