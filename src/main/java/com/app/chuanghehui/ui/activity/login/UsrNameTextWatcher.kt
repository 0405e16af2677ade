package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.app.chuanghehui.R

class UsrNameTextWatcher(private val activity: RegisterActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<Button>(R.id.nextTV).isEnabled = activity.isInputValid()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
