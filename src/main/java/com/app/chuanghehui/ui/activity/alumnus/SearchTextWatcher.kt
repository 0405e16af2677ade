/*
 * Shows the clear button only while the search field holds something other than whitespace. It
 * reads the field through the activity rather than using the Editable it is given.
 */
package com.app.chuanghehui.ui.activity.alumnus

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher internal constructor(private val activity: SearchFriendsActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val editText = SearchFriendsActivity.getSearchEditText(activity)!!
        val inputText = editText.text.toString()
        val len = inputText.length
        // Trims both ends: st moves right past characters at or below ' ', then en moves left the
        // same way. For example, "  ab " gives st 2 and en 3, so searchText is "ab";
        // whitespace-only or empty text leaves st past en and yields an empty string.
        var st = 0
        var en = len - 1
        var moveStart = true
        while (st <= en) {
            val index = if (moveStart) st else en
            val isSpace = inputText[index] <= ' '
            if (moveStart) {
                if (isSpace) {
                    st++
                } else {
                    // Start found, begin to move end
                    moveStart = false
                }
            } else {
                if (isSpace) {
                    en--
                } else {
                    break
                }
            }
        }
        val searchText = inputText.subSequence(st, en + 1).toString()
        if (TextUtils.isEmpty(searchText)) {
            SearchFriendsActivity.getClearButton(activity)!!.visibility = View.GONE
        } else {
            SearchFriendsActivity.getClearButton(activity)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Required by TextWatcher; nothing is done before or during the change.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
