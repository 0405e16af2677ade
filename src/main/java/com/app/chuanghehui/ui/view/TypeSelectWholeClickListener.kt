package com.app.chuanghehui.ui.view

import android.view.View

/** 点选项以外的地方关闭 */
internal class TypeSelectWholeClickListener(private val dialog: TypeSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
