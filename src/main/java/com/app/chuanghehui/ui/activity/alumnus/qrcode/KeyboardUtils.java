/*
 * Shows or hides the soft keyboard. Hiding needs only an Activity; showing first makes the given
 * EditText focusable and focused.
 */
package com.app.chuanghehui.ui.activity.alumnus.qrcode;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <pre>
 *     desc   : 键盘相关工具类
 * </pre>
 */
public class KeyboardUtils {

    /**
     * 隐藏软键盘。
     */
    public static void hideKeyboard(final Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, a new View made from the activity is used so the call still has a
        // view to read a window token from.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(Context context, EditText editText){
        // The input method shows only for a focused view, so the field is made focusable and asks
        // for focus first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText,0);
    }
}
