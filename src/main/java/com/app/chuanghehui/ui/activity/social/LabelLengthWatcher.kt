/*
 * Keeps the topic label in ChooseTopicActivity's etInputLabel to 10 characters. Longer text shows
 * a toast, is cut to its first 10 characters, and the cursor is moved to the end.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.social.utils.BaseTextWatcher

class LabelLengthWatcher(private val activity: ChooseTopicActivity) : BaseTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        // For example, pasting 12 characters keeps indices 0 through 9.
        if (s.length > 10) {
            activity.toastCenter("主题最多10个字哦")
            activity.findViewById<AppCompatEditText>(R.id.etInputLabel).setText(s.subSequence(0,10).toString())
            activity.findViewById<AppCompatEditText>(R.id.etInputLabel).setSelection(activity.findViewById<AppCompatEditText>(R.id.etInputLabel).text.toString().length)
        }
    }
}
