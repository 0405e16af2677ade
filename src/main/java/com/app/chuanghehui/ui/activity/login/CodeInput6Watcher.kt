package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher

class CodeInput6Watcher(private val activity: LoginV2Activity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.codeDigits[5] = s.toString()
        // 最后一位填好后直接登录
        if (s.toString().isNotEmpty()) {
            activity.attemptLogin()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
