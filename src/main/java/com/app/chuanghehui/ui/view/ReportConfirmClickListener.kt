/*
 * Sends choice "2" and a confirm-report prompt quoting tv_text2's current text to a
 * TypeSelectDialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.TextView

import com.app.chuanghehui.R

internal class ReportConfirmClickListener(private val mine : TypeSelectDialog ) : View.OnClickListener{
    override fun onClick(v: View?) {
        mine.callback.onCallback("2", "确定举报“${mine.findViewById<TextView>(R.id.tv_text2).text}”吗？")
    }

}
