/*
 * Caps the group notification text at 150 bytes of UTF-8, trimming characters from the end and
 * moving the cursor to the end.
 */
package com.app.chuanghehui.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.chuanghehui.R

class NotificationTextWatcher(private val activity: UpdateGroupInfoActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var temp = s.toString()
        // Kotlin's toByteArray uses UTF-8, so 60 Chinese characters take 180 bytes and trimming
        // drops 10 of them. setText calls this method again, and that second pass sees at most 150
        // bytes and stops.
        if (temp.toByteArray().size > 150) {
            while (temp.toByteArray().size > 150) {
                temp = temp.substring(0, temp.length - 1)
            }
            activity.findViewById<EditText>(R.id.groupnotificationET).setText(temp)
            activity.findViewById<EditText>(R.id.groupnotificationET).setSelection(temp.length) //设置新的光标所在位置
        }
    }

}
