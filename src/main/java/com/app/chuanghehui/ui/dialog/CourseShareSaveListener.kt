/*
 * Handles the save button of the course share dialog. It reports the save event and captures the
 * poster area as a bitmap. It writes the bitmap to storage when the storage permission check
 * passes, shows a result toast, and always dismisses the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.RoundRelativeLayout

/**
 * 保存海报点击监听器
 */
internal class CourseShareSaveListener(private val dialog: CourseShareDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        EventTracker2.reportProjectCoursePlatformShare("课程海报", "保存海报", ItemData(
            dialog.shareData.id.toString(), dialog.shareData.title, dialog.shareData.school_id, dialog.shareData.school_name, dialog.shareData.plan_id,
            dialog.shareData.plan_title
        ))
        // The bitmap size is clContent's current width and height, taken from the laid-out view.
        val shareBitmap = AppUtils.captureView(dialog.findViewById<RoundRelativeLayout>(R.id.clContent), dialog.findViewById<RelativeLayout>(R.id.clContent).width, dialog.findViewById<RelativeLayout>(R.id.clContent).height)
        if (dialog.activity == null) return
        
        // If the permission check fails, no file is written and no toast appears, but the dialog
        // still closes.
        if (PermissionUtils.checkReadWriteStorage(dialog.activity)) {
            // The name carries the current millisecond time, e.g. brightpath1234.png, so each save
            // gets a new name; a null bitmap counts as a failure.
            if (shareBitmap != null && ImageSaver.saveBitmap(shareBitmap, "brightpath" + System.currentTimeMillis() + ".png", dialog.activity)) {
                dialog.activity.toastCenter(getStringFromId(dialog.activity, R.string.herald_share_pop_save_success))
            } else {
                dialog.activity.toastCenter(getStringFromId(dialog.activity, R.string.herald_share_pop_save_failed))
            }
        }
        dialog.dismiss()
    }
}
