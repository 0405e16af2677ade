/*
 * Handles the choice made in a share-options dialog, told apart by comparing the first argument
 * with two option ids. For the copy id, the second argument's string goes to the system clipboard
 * and a two-button confirmation dialog appears. For the save-image id, the second argument is
 * saved as a PNG, but only once the storage permission check passes, with a centered toast
 * reporting the outcome.
 */
package com.app.chuanghehui.ui.activity.column

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.ShareOptions

class CopyOrSaveCallback(activity: ColumnCourseSignUpDetailActivity) : ResultCallback2 {

    val activity = activity

    override fun onCallback(ob: Any, obj: Any) {
        if (ob == ShareOptions.ShareOption.copyId()) {
            val content = obj.toString()
            // 复制链接
            val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //创建ClipData对象
            val clipData = ClipData.newPlainText("Label", content)
            //添加ClipData对象到剪切板中
            clip.setPrimaryClip(clipData)
            DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.copy_success), "取消", "确定", ConfirmAction(activity))
        } else if (ob == ShareOptions.ShareOption.saveImageId()) {
            // 保存图片
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // Here `obj` must be a `Bitmap` or the cast throws; the current milliseconds in
                // the file name keep saves made at different moments from sharing a name.
                if (ImageSaver.saveBitmap(obj as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", activity)) {
                    toastCenter(activity, getStringFromId(activity, R.string.save_success))
                } else {
                    toastCenter(activity, getStringFromId(activity, R.string.save_fail))
                }
            }

        }
        // Runs after either branch and also when `ob` matches neither id, so the group detail
        // dialog is always dismissed.
        DialogHelper.dismissGroupDetailDialog()
    }
}
