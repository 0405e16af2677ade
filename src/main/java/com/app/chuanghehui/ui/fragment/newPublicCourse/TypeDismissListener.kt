package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.widget.PopupWindow

/** 排序弹窗关闭：选择已在点选时生效，这里无需处理 */
object TypeDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}
