/*
 * Handles share-panel actions inside a FragmentActivity. The copy action puts the target's text on
 * the clipboard and confirms it in a dialog. The save action writes the target bitmap to storage
 * once the storage permission check passes, then shows a toast with the result. Whatever the
 * action, the group detail dialog is dismissed at the end.
 */
package com.app.chuanghehui.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.ShareOptions
import androidx.fragment.app.FragmentActivity

class ShareResultCallback(private val activity: FragmentActivity) : ResultCallback2 {

    override fun onCallback(action: Any, target: Any) {

        if (action == ShareOptions.ShareOption.copyId()) {    //复制
            // Any target works for copy, because toString is used.
            val data = target.toString()
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            cmb.primaryClip = (ClipData.newPlainText("Label", data))
            DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.link_new_copyed), "", "", ConfirmAction(activity))
        } else if (action == ShareOptions.ShareOption.saveImageId()) {
            //保存图片
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // For the save action the target must be a Bitmap, or the cast throws. Adding the
                // current millis to the name keeps each save unique, for example
                // "sampleapp1700000000000.png".
                if (ImageSaver.saveBitmap(target as Bitmap, "sampleapp" + System.currentTimeMillis() + ".png", activity)) {
                    activity.toastCenter(getStringFromId(activity, R.string.save_success))
                } else {
                    activity.toastCenter(getStringFromId(activity, R.string.save_failed))
                }
            }
        }
        // This runs for every action, including unknown ones and saves blocked by the permission
        // check.
        DialogHelper.dismissGroupDetailDialog()
    }
}
