/*
 * Intercepts the delete key in the question editor and, when the cursor sits inside a chosen
 * friend's span, selects that span; spans come from the start and end indexes of the items in the
 * view model's friends result.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.KeyEvent
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.ui.view.CursorWatchEditText
import com.orhanobut.logger.Logger

internal class AskQuestionsKeyListener(private val activity: AskQuestionsActivity): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val questionContent = activity.findViewById<CursorWatchEditText>(R.id.etPostQues).text?.toString() ?: ""
        // Only the delete key on non-blank text gets this handling; every other key passes
        // straight through.
        if (questionContent.isNotBlank() && keyCode == KeyEvent.KEYCODE_DEL) {
            // 如果是点击的删除按钮，那么就是删除键监听
            if (event.action == KeyEvent.ACTION_DOWN) {
                Logger.d("删除按键监听")
                val nowSelectionEnd = activity.findViewById<CursorWatchEditText>(R.id.etPostQues).selectionStart
                @Suppress("UNCHECKED_CAST")
                val chooseFriends = (activity.viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()
                if (!chooseFriends.isNullOrEmpty())
                    for (item in chooseFriends) {
                        // Example: startIndex 3, endIndex 8, cursor 6 matches because 4 <= 6 <= 8;
                        // the selection becomes 3..7 if the text is longer than 8, else 3..text
                        // length.
                        if ((item.startIndex!! + 1) <= nowSelectionEnd
                                && item.endIndex!! >= nowSelectionEnd) {
                            activity.findViewById<CursorWatchEditText>(R.id.etPostQues).setSelection(
                                    item.startIndex!!,
                                    if (questionContent.length > item.endIndex!!) item.endIndex!!-1 else questionContent.length
                            )
                        }
                    }
            }
        }
        // Returning false leaves the key unconsumed, so the editor's own delete handling still
        // runs on any selection set above.
        return false
    }
}
