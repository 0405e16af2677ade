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

//开通成功：复制售后微信号
internal class CopyClickListener(private val activity: PayResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", activity.group.after_sale.wechat))

        DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.CopyWechatId), "取消", "确定", ConfirmAction(activity))
    }
}
