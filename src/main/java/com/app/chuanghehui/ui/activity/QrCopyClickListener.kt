package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId

/** 支付结果页：复制老师微信号，再提示去微信添加 */
internal class QrCopyClickListener(private val activity: CollageResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", activity.wx))
        DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.CopyWechatId), "取消", "确定", ConfirmAction(activity))
    }
}
