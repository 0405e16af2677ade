/*
 * Editor action handler that logs a fixed message on the send action and reports every editor
 * action, send or not, as handled.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal object SubmitLogListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            Log.e("TAG", "提交")
        }
        return true
    }
}
