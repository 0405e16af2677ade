package com.app.chuanghehui.social.im.ui.activity

import android.content.DialogInterface

// 提示框的"确认"：关闭提示框
internal object GroupProfileActivityShowDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
