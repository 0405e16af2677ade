/*
 * Handles the choice made in a share-options dialog of the web view: ob is the chosen option id,
 * obj its payload. The copy option puts obj's text on the clipboard and shows a confirm dialog.
 * The save-image option, if the storage permission check passes, writes obj as a PNG bitmap and
 * toasts the outcome. The group detail dialog is dismissed at the end of every call.
 */
package com.app.chuanghehui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.ui.view.ShareOptions

class WebViewCallback : ResultCallback2 {

    private val activity: WebViewActivity

    constructor(activity: WebViewActivity) {
        this.activity = activity
    }

    override fun onCallback(ob: Any, obj: Any) {
        val a = activity
        val inviteCode = ob
        // Compared with equals, so ob must equal the id value returned here.
        if (inviteCode == ShareOptions.ShareOption.copyId()) {
            val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("Label", obj.toString()))
            DialogHelper.showTwoButtonDialog(a, "", a.getStringFromId(R.string.save_successfully), "取消", "确定", ConfirmAction(a))
        } else if (inviteCode == ShareOptions.ShareOption.saveImageId()) {
            // If the check fails, nothing is saved and no toast appears.
            if (PermissionUtils.checkReadWriteStorage(a)) {
                //下载图片到本地
                val isSaveOk = ImageSaver.saveBitmap(obj as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", a)
                // The timestamp in the file name gives each save a distinct name.
                if (isSaveOk) {
                    a.toastCenter(a.getStringFromId(R.string.share_save_suc))
                } else {
                    a.toastCenter(a.getStringFromId(R.string.share_save_error))
                }
            }
        }
        // Runs after any branch, including option ids that match neither case.
        DialogHelper.dismissGroupDetailDialog()
    }

}
