package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2

/**
 * 拼团分享的选项：回调收到 (复制链接, 链接) 或 (保存图片, 二维码图)。
 * 点二维码图即保存图片
 */
class ShareOptions(context: Context, val callback: ResultCallback2) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_public_card)
        findViewById<ImageView>(R.id.iv_qrcode_img).setOnClickListener(QrcodeShareClickListener(this))
    }

    object ShareOption {
        fun copyId(): Int = COPY_LINK

        fun saveImageId(): Int = SAVE_IMAGE
    }

    companion object {
        private const val COPY_LINK = 1
        private const val SAVE_IMAGE = 2

        val id: Int = SAVE_IMAGE
    }
}
