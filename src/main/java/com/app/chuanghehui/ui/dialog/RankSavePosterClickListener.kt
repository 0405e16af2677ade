/*
 * Saves a snapshot of the dialog's clContent view as a PNG. It logs a share event, captures the
 * view and writes the file only when the storage check passes. It then shows a toast for the
 * outcome and dismisses the dialog in every case.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ItemData

internal class RankSavePosterClickListener(private val dialog: HeraldShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tracking is skipped when shareData is null; the school and plan fields map onto the
        // first and second class fields.
        dialog.shareData?.let {
            EventTracker2.reportProjectCoursePlatformShare("排行榜", "保存海报",
                    ItemData(oneclass_id = it.school_id, oneclass_name = it.school_name, twoclass_id = it.plan_id, twoclass_name = it.plan_title))
        }
        val bitmap = AppUtils.captureView(dialog.findViewById<ConstraintLayout>(R.id.clContent), dialog.findViewById<ConstraintLayout>(R.id.clContent).width, dialog.findViewById<ConstraintLayout>(R.id.clContent).height)
        // Without storage permission no file is written and no toast appears, but the dialog still
        // closes.
        if (PermissionUtils.checkReadWriteStorage(dialog.activity)) {
            // The file name uses the current time in milliseconds, so 1234 gives
            // exampleapp1234.png; a null capture or a failed save shows the error toast.
            if (bitmap != null && ImageSaver.saveBitmap(bitmap,
                            "exampleapp" + System.currentTimeMillis() + ".png", dialog.activity)) {
                dialog.activity.toastCenter(dialog.activity.getStringFromId(R.string.s_shareok))
            } else {
                dialog.activity.toastCenter(dialog.activity.getStringFromId(R.string.s_shareerror))
            }
        }
        dialog.dismiss()
    }
}
