package com.app.chuanghehui.ui.view

import android.text.Editable
import android.text.TextWatcher

/** 收货信息每次改动后刷新提交按钮 */
internal class AddressTextWatcher(private val dialog: EditAddressDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        dialog.updateSubmitButton()
    }
}
