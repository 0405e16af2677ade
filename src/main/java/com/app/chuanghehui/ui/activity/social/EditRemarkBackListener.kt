/*
 * Back-click handler for the remark editor: if the activity reports changes it shows the exit
 * dialog instead of closing, otherwise it finishes the activity.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

/**
 * 返回按钮监听器
 */
class EditRemarkBackListener(private val activity: EditRemarkActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val flag = activity.changed
        if (flag) {
            //提示
            activity.buildExitDialog()
        } else {
            //返回
            activity.finish()
        }
    }
}
