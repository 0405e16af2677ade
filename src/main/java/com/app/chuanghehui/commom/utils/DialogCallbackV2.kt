package com.app.chuanghehui.commom.utils

/**
 * 两个选项的对话框回调（按钮文字由回调提供）
 */
abstract class DialogCallbackV2 {
    abstract val positiveTitle: String
    abstract val negativeTitle: String

    abstract fun doPositiveClick()

    abstract fun doNegativeClick()
}
