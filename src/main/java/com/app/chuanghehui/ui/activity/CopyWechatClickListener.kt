/*
 * Click handler that copies the group's pre-sale WeChat ID to the clipboard and then shows a
 * confirm dialog whose confirm action is bound to the activity; repeated taps are filtered by
 * AppUtils.isClickAllowed.
 */
package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.ItemData

internal class CopyWechatClickListener(private val activity: CollageResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return

        DialogHelper.dismissGroupDetailDialog()
        // The analytics event is sent only when a pay-check result exists; the copy happens either
        // way.
        activity.checkPayResult?.let {
            EventTracker2.reportCopyWeChatIdClick(it.school_name, ItemData(activity.planId, it.plan_name))
        }

        val tempStr = activity.group.pre_sale.wechat
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is fixed; only the text carries the WeChat ID.
        val clip = ClipData.newPlainText("Label", tempStr)
        clipboard.setPrimaryClip(clip)

        DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.CopyWechatId), "取消", "确定", ConfirmAction(activity))
    }
}
