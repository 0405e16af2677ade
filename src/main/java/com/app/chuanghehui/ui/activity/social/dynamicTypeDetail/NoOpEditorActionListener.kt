/*
 * Editor action listener that performs nothing yet reports every editor action as handled.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.KeyEvent
import android.widget.TextView

internal object NoOpEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true stops TextView's default handling of the action.
        return true
    }

}
