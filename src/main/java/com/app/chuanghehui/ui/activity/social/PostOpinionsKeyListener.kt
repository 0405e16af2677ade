/*
 * Makes delete treat an @mention as one unit in the opinion text box. On a delete key-down it
 * scans the mention list held by the view model. If the cursor is inside a mention, it selects
 * that mention's range so the pending delete removes the whole mention. It always returns false,
 * so the key still reaches the edit text's own handling.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.KeyEvent
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.ui.view.CursorWatchEditText
import kotlin.Result

internal class PostOpinionsKeyListener(private val activity: PostOpinionsActivity) :
    View.OnKeyListener {

    /** 删除时光标落在@xxx内，就选中整个@xxx */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // A null text becomes an empty string, which the blank check below then skips.
        val s = activity.findViewById<CursorWatchEditText>(R.id.etPost).text?.toString() ?: ""
        // 内容为空时不处理
        if (s.isBlank()) return false
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // 只处理按下事件，避免执行两遍
            val action = event!!.action
            if (action == KeyEvent.ACTION_DOWN) {
                val selectionStart = activity.findViewById<CursorWatchEditText>(R.id.etPost).selectionStart
                @Suppress("UNCHECKED_CAST")
                val atEvent = (activity.viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()
                if (!atEvent.isNullOrEmpty()) {
                    atEvent.asSequence().forEach {
                        // Adding 1 means a cursor placed exactly at startIndex does not count as
                        // inside the mention. For example, with start 5 and end 10, cursors from 6
                        // to 10 match.
                        val atStart = it.startIndex!! + 1
                        val atEnd = it.endIndex!!
                        // Every matching mention sets the selection, so the last match in the list
                        // wins. For example, with start 5 and end 10, a 20-character text selects
                        // 5 to 9, while a 10-character text selects 5 to 10.
                        if (atStart <= selectionStart && atEnd >= selectionStart) {
                            activity.findViewById<CursorWatchEditText>(R.id.etPost).setSelection(it.startIndex!!,
                                if (s.length > it.endIndex!!) it.endIndex!! - 1 else s.length)
                        }
                    }
                }
            }
        }
        return false
    }
}
