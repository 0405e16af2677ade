/*
 * Handles the option picked in a share dialog on RefuelBagDetailsActivity. A copy option puts the
 * value's text on the clipboard and then asks for confirmation through ConfirmAction. A save-image
 * option writes the bitmap to storage, but only when the storage permission check passes, and
 * toasts the result. The contact dialog is dismissed after either branch, and also when neither
 * option matches.
 */
package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.ShareOptions
import com.app.chuanghehui.R

class ClipboardCallback(private val activity: RefuelBagDetailsActivity) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        // ob is compared with the option ids; obj carries text for copy and a Bitmap for save.
        if (ob == ShareOptions.ShareOption.copyId()) {
            val text = obj.toString()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", text)
            clipboard.primaryClip = clip
            DialogHelper.showConfirmDialog(activity, "", activity.getStringFromId(R.string.copy_wechat_open), "取消", "确定", ConfirmAction(activity))
        } else if (ob == ShareOptions.ShareOption.saveImageId()) {
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // The file name embeds the current time in milliseconds, so saves made at
                // different moments do not reuse a name.
                if (ImageSaver.saveImage(obj as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", activity)) {
                    activity.toastCenter(activity.getStringFromId(R.string.poster_save_success))
                } else {
                    activity.toastCenter(activity.getStringFromId(R.string.poster_save_failed))
                }
            }
        }
        DialogHelper.dismissContactDialog()
    }
}
