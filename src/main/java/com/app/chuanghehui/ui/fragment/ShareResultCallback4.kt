/*
 * Acts on a share-menu choice. Copy puts content's text on the clipboard and shows a confirmation
 * dialog. Save-image writes the Bitmap content as a PNG only if the storage check passes, then
 * toasts success or failure. The group detail dialog is dismissed after any key, including one
 * that matches neither option.
 */
package com.app.chuanghehui.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.ShareOptions

class ShareResultCallback4(val activity: FragmentActivity): ResultCallback2 {
    override fun onCallback(key: Any, content: Any) {
        // The type of content depends on the key: any object, used through toString, for copy, and
        // a Bitmap for saving.
        if (key == ShareOptions.ShareOption.copyId()) {
            val label = content.toString()
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("Label", label))
            DialogHelper.showTwoButtonDialog(
                activity,"",getStringFromId(activity, R.string.copy_success),"","",ConfirmAction(activity))
        } else if (key == ShareOptions.ShareOption.saveImageId()) {
            // If the check fails, nothing is saved or shown, but the dialog is still dismissed
            // below.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                val result =
                    ImageSaver.saveBitmap(
                        content as Bitmap,
                        "chuanghehui" + System.currentTimeMillis() + ".png",
                        activity
                    )
                if (result)
                    activity.run { activity.toastCenter(
                        getStringFromId(activity,R.string.app_info_saving_success)) }
                else
                    activity.run { activity.toastCenter(
                        getStringFromId(activity,R.string.app_info_saving_failed)) }
            }
        }
        // Runs after every branch, including keys that match no option.
        DialogHelper.dismissGroupDetailDialog()
    }
}
