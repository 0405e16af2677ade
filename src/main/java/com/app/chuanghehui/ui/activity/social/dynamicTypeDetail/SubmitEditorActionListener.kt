/*
 * A single shared editor-action handler that writes a debug log line on the send action.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.orhanobut.logger.Logger

object SubmitEditorActionListener: TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            Logger.d("TAG", "提交")
        }
        // Returns true for every action, so the editor's default action handling never runs.
        return true
    }
}
