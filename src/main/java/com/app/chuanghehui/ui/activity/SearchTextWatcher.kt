/*
 * Switches the search screen between its history/hot panel and its suggestion panel as the search
 * box text changes. Only afterTextChanged does any work.
 */
package com.app.chuanghehui.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.ClearEditText

class SearchTextWatcher internal constructor(private val activity: SearchsActivity): TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val et_search = activity.findViewById<ClearEditText>(R.id.et_search)
        // Reads the text from the et_search view rather than from s and trims it, so input made
        // only of whitespace counts as empty.
        val content = et_search.text.toString()
        if (content.trim().isNotEmpty()) {
            activity.findViewById<LinearLayout>(R.id.ll_his_hot).visibility = View.GONE
            // Shows the suggestion panel only while the results panel is hidden, so results
            // already on screen stay in front.
            if ( activity.findViewById<View>(R.id.ic_search_result).visibility == View.GONE) {
                activity.findViewById<View>(R.id.ic_auto_assocoate).visibility = View.VISIBLE
            }
            // Passes the trimmed text and redraws the list. For example, typing "  ab " sets the
            // keyword to "ab".
            activity.associateAdapter.setKeyword(content.trim().toString())
            activity.associateAdapter.notifyDataSetChanged()
            activity.findViewById<TextView>(R.id.tv_autoSearch).text =
                    content.trim()
            activity.findViewById<TextView>(R.id.tv_Cancel_Confirm).text =
            "搜索"
        } else {
            // Empty or blank text restores the history/hot panel, hides both the suggestion and
            // result panels, and resets the button label.
            activity.findViewById<LinearLayout>(R.id.ll_his_hot).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.ic_auto_assocoate).visibility = View.GONE
            activity.findViewById<View>(R.id.ic_search_result).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_Cancel_Confirm).text = "取消"
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

}
