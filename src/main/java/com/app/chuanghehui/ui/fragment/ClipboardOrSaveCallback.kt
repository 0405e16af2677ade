/*
 * Handles the share option the user picked, using ob to choose the action and obj as its payload.
 * For the copy option it puts obj's text on the clipboard and shows a confirm dialog. For the save
 * option it writes the Bitmap to storage, only when the storage permission check passes, and
 * toasts the result.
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

class ClipboardOrSaveCallback(private val activity: FragmentActivity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // ob is matched against the option ids with equals; an unmatched id does nothing except
        // dismiss the dialog at the end.
        if (ob == ShareOptions.ShareOption.copyId()) {

            // Any object works as payload here, because only its toString() text is copied.
            val shareContent = obj.toString()

            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", shareContent)
            cmb.setPrimaryClip(clipData)

            DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.share_content_clip), "取消", "确定", ConfirmAction(activity))

        } else if (ob == ShareOptions.ShareOption.saveImageId()) {
            //保存到相册

            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // In this branch obj must be a non-null Bitmap, or this cast or the !! below
                // throws.
                val bitmap: Bitmap? = obj as Bitmap?
                if (ImageSaver.saveBitmap(bitmap!!, "chuanghehui" + System.currentTimeMillis() + ".png", activity))
                    activity.toastCenter(getStringFromId(activity, R.string.share_succe))
                else
                    activity.toastCenter(getStringFromId(activity, R.string.share_fail))
            }
        }
        // This runs after every option, including unmatched ids and a failed permission check.
        DialogHelper.dismissGroupDetailDialog()
    }
}
