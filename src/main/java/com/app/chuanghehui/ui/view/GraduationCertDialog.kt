package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2

/**
 * 证书分享：回调收到 (渠道, 证书图)。渠道见 GraduateCertShareType
 */
class GraduationCertDialog(context: Context, val callback: ResultCallback2) : Dialog(context) {

    object GraduateCertShareType {
        fun savePosterType(): Int = 1

        fun wechatFriendType(): Int = 2

        fun momentsType(): Int = 3
    }

    init {
        setContentView(R.layout.dialog_share_quotation)
        findViewById<View>(R.id.share_save).setOnClickListener(QuotationSaveClickListener(this))
        findViewById<View>(R.id.share_wxinf).setOnClickListener(QuotationShareClickListener(this))
    }
}
