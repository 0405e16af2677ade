package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.commom.utils.DialogCallbackV2

/**
 * 选择图片来源的对话框回调：相册 / 拍照
 */
abstract class SelectorCallback : DialogCallbackV2() {
    override val positiveTitle: String
        get() = "相册"

    override val negativeTitle: String
        get() = "拍照"

    override fun doPositiveClick() = onAlbumSelected()

    override fun doNegativeClick() = onCameraSelected()

    abstract fun onCameraSelected()

    abstract fun onAlbumSelected()

    abstract fun onDismiss()
}
