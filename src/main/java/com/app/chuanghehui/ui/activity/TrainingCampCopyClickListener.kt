/*
 * Copies the activity's wxCode to the system clipboard. It then shows a two-button dialog whose
 * confirm action is a ConfirmAction for the activity.
 */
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

class TrainingCampCopyClickListener(val activity: TrainingCampActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        // An empty code skips both the copy and the dialog, so the tap has no effect.
        if (activity.wxCode.length > 0) {
            //将信息保存到剪贴板
            val text = activity.wxCode
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.primaryClip = ClipData.newPlainText("Label", text)

            DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.add_train_success), "取消", "确定", ConfirmAction(activity))
        }
    }
}
