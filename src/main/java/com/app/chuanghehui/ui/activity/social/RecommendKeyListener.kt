/*
 * Key listener for the recommend editor. On a delete key-down, it selects the range of any content
 * item from the view model that contains the cursor, so the next delete can remove that span
 * whole. It returns false on every path, so the editor still handles the key normally.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.KeyEvent
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.ui.view.CursorWatchEditText

internal class RecommendKeyListener(private val activity: RecommendArticleActivity) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        val text = activity.findViewById<CursorWatchEditText>(R.id.etPostRec).text?.toString() ?: ""

        // Blank text returns before any item lookup.
        if (text.isNullOrBlank()) return false
        when (keyCode) {
            //整段删除
            KeyEvent.KEYCODE_DEL -> {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        val selection = activity.findViewById<CursorWatchEditText>(R.id.etPostRec).selectionStart
                        // The friends value is cast to Result. getOrNull yields null on failure,
                        // and the next check treats that like an empty list.
                        val listContent = (activity.viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()
                        if (listContent.isNullOrEmpty()) return false
                        for (item in listContent) {
                            // The cursor counts as inside an item when startIndex+1 <= selection
                            // <= endIndex. For an item spanning 3..7, selections 4 through 7
                            // match, but 3 does not.
                            if (item.startIndex!!.inc() <= selection && item.endIndex!! >= selection){
                                // With text length 10 and an item spanning 3..7, the selection
                                // becomes 3..6. If the text is not longer than endIndex, the end
                                // is the text length.
                                activity.findViewById<CursorWatchEditText>(R.id.etPostRec).setSelection(item.startIndex!!, if (text.length > item.endIndex!!) item.endIndex!! - 1 else text.length)
                            }
                        }
                    }
                }
                return false
            }
            else -> {

            }
        }
        return false
    }
}
