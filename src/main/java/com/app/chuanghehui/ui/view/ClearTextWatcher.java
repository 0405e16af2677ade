package com.app.chuanghehui.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 有焦点且有内容时显示清除按钮
 */
class ClearTextWatcher implements TextWatcher {
    private final ClearEditText editText;

    ClearTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.focused) {
            editText.setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
