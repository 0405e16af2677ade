/*
 * Sends "0" and the report text to the callback when the text is not blank. Blank input does
 * nothing, and this listener never closes the dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R

class ReportSubmitListener(private val dialog: ReportDialog) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.findViewById<EditText>(R.id.et_report).apply {
            if (!text.isNullOrBlank()) {
                dialog.callback.onCallback("0",text)
            }
        }
    }
}
