/*
 * Keeps the report dialog's tv_confirm button in step with the input. While the text is empty or
 * blank, the button is disabled and shows the alternate background. Once it holds any non-space
 * character, the button is enabled with the normal background.
 */
package com.app.chuanghehui.ui.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.chuanghehui.R

class ConfirmTextWatcher(private val dialog: ReportDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Input of only spaces, such as "   ", counts as blank and disables the button.
        if (s.isNullOrBlank()) {
            dialog.findViewById<TextView>(R.id.tv_confirm).background = dialog.context.resources.getDrawable(R.drawable.shape_solid_499bff_corner_2dp_dfa698)
            dialog.findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        } else {
            dialog.findViewById<TextView>(R.id.tv_confirm).background = dialog.context.resources.getDrawable(R.drawable.shape_solid_499bff_corner_2dp)
            dialog.findViewById<TextView>(R.id.tv_confirm).isEnabled = true
        }
    }
}
