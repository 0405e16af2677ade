/*
 * Runs a search with a loading dialog when the keyboard's search action fires, hiding the keyboard
 * first.
 */
package com.app.chuanghehui.ui.activity.alumnus

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.chuanghehui.ui.activity.alumnus.qrcode.KeyboardUtils

internal class SearchEditorActionListener(private val activity: SearchFriendsActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            // Only the search action is consumed, returning true even when the text is empty and
            // no request is made; other actions return false so the default handling still
            // applies.
            EditorInfo.IME_ACTION_SEARCH -> {
                KeyboardUtils.hideKeyboard(activity)
                // 查询结果
                val editText = SearchFriendsActivity.getSearchEditText(activity)!!
                val s = editText.text.toString()
                if (!TextUtils.isEmpty(s)) {
                    SearchFriendsActivity.searchAlumnusWithLoading(activity, s)
                }
                return true
            }
        }
        return false
    }
}
