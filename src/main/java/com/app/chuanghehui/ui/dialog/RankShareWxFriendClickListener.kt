/*
 * Shares a snapshot of the dialog's clContent view. It logs a share event when shareData is set
 * and captures the view at its current size. It then sends text and then the image through the
 * ShareHelper instance, and dismisses the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.model.ItemData

internal class RankShareWxFriendClickListener(private val dialog: HeraldShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.shareData?.let {
            EventTracker2.reportProjectCoursePlatformShare("排行榜", "微信好友",
                    ItemData(oneclass_id = it.school_id, oneclass_name = it.school_name, twoclass_id = it.plan_id, twoclass_name = it.plan_title))
        }
        val bitmap = AppUtils.captureView(dialog.findViewById<ConstraintLayout>(R.id.clContent), dialog.findViewById<ConstraintLayout>(R.id.clContent).width, dialog.findViewById<ConstraintLayout>(R.id.clContent).height)
        val shareHelper = ShareHelper.getInstance()
        // Text is shared before the image; captureView can return null (the save path checks for
        // this), and the bitmap is passed on exactly as returned.
        shareHelper.shareText(dialog.activity)
        shareHelper.shareImage(dialog.activity, bitmap, 0)
        dialog.dismiss()
    }
}
