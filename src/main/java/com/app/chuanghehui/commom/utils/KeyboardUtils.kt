/*
 * Shows and hides the soft keyboard through InputMethodManager, looked up from the given activity
 * on each call.
 */
package com.app.chuanghehui.commom.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * 强制隐藏键盘
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        com.orhanobut.logger.Logger.d("imm?.isActive=====${imm?.isActive}")
        if (imm?.isActive == true) {
            // The decor view's token stands for the whole window, so the keyboard is hidden
            // whatever view holds focus.
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

    /**
     * 打开软键盘
     */
    fun showKeyboard(et: EditText, activity: Activity) {
        // Focus comes first because the service only shows input for the focused view.
        et.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

}
