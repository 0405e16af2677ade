/*
 * On click, passes "1" and a confirmation question built from the text currently shown in tv_text1
 * to the owner's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R

internal class ReportConfirmListener(private val owner: TypeSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.callback.onCallback("1", "确定举报“" + owner.findViewById<TextView>(R.id.tv_text1).text + "”吗？")
    }
}
