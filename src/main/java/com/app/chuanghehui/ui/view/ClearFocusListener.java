package com.app.chuanghehui.ui.view;

import android.view.View;

/**
 * 焦点变化：刷新清除按钮，并转给外面设的焦点监听
 */
class ClearFocusListener implements View.OnFocusChangeListener {
    private final ClearEditText editText;

    ClearFocusListener(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText.focused = hasFocus;
        editText.setClearIconVisible(hasFocus && editText.getText() != null && editText.getText().length() > 0);
        if (editText.focusListeners != null) {
            for (View.OnFocusChangeListener listener : editText.focusListeners) {
                listener.onFocusChange(v, hasFocus);
            }
        }
    }
}
