/*
 * Handles the save button of KpShareDialog. It reports a share event, renders the clContent card
 * into a bitmap at its current size and, when storage permission is granted, writes the bitmap as
 * a PNG and toasts success or failure before closing the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.RoundRelativeLayout

class SaveHeraldClickListener(private val dialog: KpShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker2.reportKnowledgePointPlatformShare(
            "课程海报",
            "保存海报",
            dialog.shareData.itemData,
            dialog.shareData.type_name
        )
        val bitmap = AppUtils.captureView(dialog.findViewById<RoundRelativeLayout>(R.id.clContent), dialog.findViewById<RoundRelativeLayout>(R.id.clContent).width, dialog.findViewById<RoundRelativeLayout>(R.id.clContent).height)
        dialog.activity?.let {
            // Without permission nothing is saved and no toast appears, but the dialog is still
            // dismissed.
            if (PermissionUtils.checkReadWriteStorage(it)) {
                // The file name embeds the current time in milliseconds, so repeated saves get
                // separate names; a null capture is reported as a failure.
                if (bitmap != null && ImageSaver.saveBitmap(bitmap, "sampleapp${System.currentTimeMillis()}.png", it)) {
                    it.toastCenter(it.getStringFromId(R.string.file_saved_to_album_success))
                } else {
                    it.toastCenter(it.getStringFromId(R.string.file_saved_to_album_failed))
                }
            }
            dialog.dismiss()
        }

    }
}
