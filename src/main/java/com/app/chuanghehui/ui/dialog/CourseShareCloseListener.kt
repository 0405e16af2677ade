/*
 * Dismisses the given course share dialog when its close button is clicked.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

/**
 * 课程分享对话框关闭按钮点击监听器
 */
internal class CourseShareCloseListener(private val dialog: CourseShareDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
