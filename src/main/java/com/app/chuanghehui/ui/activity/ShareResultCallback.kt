/*
 * Handles the option chosen in the share panel of the course sign-up details screen. A copy option
 * puts the given text on the clipboard and opens a two-button dialog with ConfirmAction. A save
 * option writes the given bitmap as a PNG when the storage permission check passes, then toasts
 * the result.
 */
package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.ui.view.ShareOptions
import com.app.chuanghehui.R

class ShareResultCallback internal constructor(private val activity: CourseSignUpDetailsActivity): ResultCallback2 {
    override fun onCallback(where: Any, what: Any) {
        when {
            where == ShareOptions.ShareOption.copyId() -> {
                // For copy, what is turned into text with toString.
                val shareStr = what.toString()
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.primaryClip = ClipData.newPlainText("Label", shareStr)
                DialogHelper.showTwoButtonDialog(activity, "", activity.getStringFromId(R.string.copy_wechat_open), "取消", "确定", ConfirmAction(activity))
            }
            where == ShareOptions.ShareOption.saveImageId() -> {

                if (PermissionUtils.checkReadWriteStorage(activity)) {
                    // For save, what must be a Bitmap. The file name carries the current time in
                    // milliseconds, e.g. "chuanghehui1700000000000.png".
                    val isSaved = ImageSaver.saveBitmap(what as Bitmap, "chuanghehui${System.currentTimeMillis()}.png", activity)
                    if (isSaved) {
                        activity.toastCenter(activity.getStringFromId(R.string.poster_save_success))
                    } else {
                        activity.toastCenter(activity.getStringFromId(R.string.poster_save_failed))
                    }
                }
            }
        }
        // Runs after every option, including unmatched ones and a failed permission check.
        DialogHelper.dismissGroupDetailDialog()
    }

}
