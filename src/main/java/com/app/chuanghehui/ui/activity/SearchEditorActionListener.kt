/*
 * Handles the keyboard action on the search field. For action id 3 (the IME search action) it runs
 * the activity's search with the typed text, or with the hint when the field is empty, passing "0"
 * as the second argument.
 */
package com.app.chuanghehui.ui.activity

import android.view.KeyEvent
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.ClearEditText

class SearchEditorActionListener(private val activity: SearchsActivity): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == 3) {
            // An empty field searches for the hint text instead
            activity.search(
                if(activity.findViewById<ClearEditText>(R.id.et_search).text.toString().isEmpty())
                    activity.findViewById<ClearEditText>(R.id.et_search).hint.toString()
                else
                    activity.findViewById<ClearEditText>(R.id.et_search).text.toString(),
                "0")

            // Returning true consumes the search action, and any other action returns false so it
            // keeps its default handling.
            return true
        }
        return false
    }
}
