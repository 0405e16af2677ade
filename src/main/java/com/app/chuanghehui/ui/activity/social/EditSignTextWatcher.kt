/*
 * Keeps the profile editor in step with its input. Every text change copies the text into the
 * activity, refreshes the character counter, and enables the confirm button only while the text is
 * non-empty.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.chuanghehui.R

class EditSignTextWatcher(private val activity: EditSignActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.isEdited = true
        activity.signText = s.toString()
        // Shows the current length against 100; for example, 12 typed characters display
        // "12/100字".
        activity.findViewById<TextView>(R.id.textNum)?.text = "${s?.length}/100字"
        // Empty text greys out and disables the confirm button, which matches the empty check in
        // the submit listener.
        if (s!!.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.tv_confirm).setTextColor(activity.resources.getColor(R.color.color_content_red))
            activity.findViewById<TextView>(R.id.tv_confirm).isEnabled = true
        } else {
            activity.findViewById<TextView>(R.id.tv_confirm).setTextColor(activity.resources.getColor(R.color.color_content_red_39))
            activity.findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        }
    }
}
