/*
 * Dismisses the course share dialog on any click of its whole-area container view.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

/**
 * 课程分享对话框整体点击监听器
 */
internal class CourseShareWholeListener(private val dialog: CourseShareDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
