package com.app.chuanghehui.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * 举报类型选项：回调收到 (类型, 确认提示)，提示里是选项上的文字
 */
internal class TypeSelectListener(private val dialog: TypeSelectDialog, private val type: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.callback.onCallback(type, "确定举报“" + labelOf(v) + "”吗？")
    }

    private fun labelOf(v: View?): CharSequence {
        if (v is TextView) return v.text
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val label = labelOf(v.getChildAt(i))
                if (label.isNotEmpty()) return label
            }
        }
        return ""
    }
}
