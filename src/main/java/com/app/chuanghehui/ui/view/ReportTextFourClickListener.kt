/*
 * Sends report type "4" to the type-selection dialog's callback, with a confirmation question that
 * quotes the tv_text4 label.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R

class ReportTextFourClickListener(private val dialog: TypeSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.callback.onCallback("4", "确定举报“" + dialog.findViewById<TextView>(R.id.tv_text4).text + "”吗？", )

    }
}
