/*
 * Text watcher for the group name field that keeps its text within a byte limit by rewriting the
 * field whenever an edit exceeds it.
 */
package com.app.chuanghehui.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.chuanghehui.R

class GroupNameTextWatcher(private val activity: UpdateGroupInfoActivity): TextWatcher{
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // 群名称按 UTF-8 字节数限制在 30 以内，超出时从末尾逐字截断
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Size is counted in encoded bytes, not characters: for example, 11 Chinese characters
        // take 33 UTF-8 bytes, so one is dropped, leaving 30.
        if (s.toString().toByteArray().size <= 30) {
        } else {
            var tmp = s.toString()
            while (tmp.toByteArray().size > 30) {
                tmp = tmp.substring(0, tmp.length - 1)
            }
            // Writing the text back fires this callback again, but the trimmed text then fits, so
            // nothing more happens; the cursor is then moved to the end.
            activity.findViewById<EditText>(R.id.groupNameET).setText(tmp)
            activity.findViewById<EditText>(R.id.groupNameET).setSelection(tmp.length)
        }
    }
}
