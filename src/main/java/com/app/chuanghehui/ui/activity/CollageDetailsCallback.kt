/*
 * Reacts to the option picked in the collage details share panel. ob is compared with the option
 * ids, and obj carries that option's payload: text to copy for the copy option, a Bitmap for the
 * save-image option. Whichever option arrives, including one that matches neither id, the group
 * detail dialog is dismissed at the end.
 */
package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.ui.view.ShareOptions
import com.app.chuanghehui.R

class CollageDetailsCallback(private val activity: ChhCollageDetailsActivity) : ResultCallback2 {
    
    override fun onCallback(ob: Any, obj: Any) {
        when {
            // The text form of obj goes on the clipboard, then a two-button dialog with cancel and
            // confirm labels is shown, and ConfirmAction handles the confirm choice.
            ob == ShareOptions.ShareOption.copyId() -> {
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", obj.toString()))
                DialogHelper.showTwoButtonDialog(
                    activity,
                    "",
                    getStringFromId(activity, R.string.copy_wechat_open),
                    "取消",
                    "确定",
                    ConfirmAction(activity)
                )
            }
            ob == ShareOptions.ShareOption.saveImageId() -> {
                // If the storage permission check returns false, nothing is saved and no toast
                // appears. The file name embeds the current time in milliseconds, so saves made in
                // different milliseconds get different names.
                if (PermissionUtils.checkReadWriteStorage(activity)) {
                    if (ImageSaver.saveBitmap(obj as Bitmap, "chuanghehui${System.currentTimeMillis()}.png", activity)) {
                        toastCenter(activity, getStringFromId(activity, R.string.poster_save_success))
                    } else {
                        toastCenter(activity, getStringFromId(activity, R.string.poster_save_failed))
                    }
                }
            }
        }
        DialogHelper.dismissGroupDetailDialog()
    }
}
