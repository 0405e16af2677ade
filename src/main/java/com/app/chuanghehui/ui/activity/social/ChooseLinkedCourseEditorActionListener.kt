/*
 * Turns the keyboard's search key into a search: on IME_ACTION_SEARCH the current text of
 * cetSearchKey goes to the activity's searchPresenter, and a null presenter skips the search.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.ClearEditText

class ChooseLinkedCourseEditorActionListener: TextView.OnEditorActionListener{
    private val activity: ChooseLinkedCourseActivity

    constructor(activity: ChooseLinkedCourseActivity){
        this.activity = activity
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                activity.searchPresenter?.searchLinks(activity.findViewById<ClearEditText>(R.id.cetSearchKey).text.toString())
            }
        }
        // Returning false reports the action as not consumed, so the framework still applies its
        // default handling.
        return false
    }
}
