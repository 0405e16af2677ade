/*
 * Handles a share button click of KpShareDialog. It reports the share event with the dialog's
 * itemData and type_name, and captures the clContent poster view as a bitmap. It then hands the
 * bitmap to the shared ShareHelper instance and dismisses the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.ui.view.RoundRelativeLayout

/**
 * 微信好友分享点击监听器
 */
internal class HeraldWxFriendListener(private val dialog: KpShareDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        EventTracker2.reportKnowledgePointPlatformShare("课程海报", "微信好友", dialog.shareData.itemData, dialog.shareData.type_name)
        val shareBitmap = AppUtils.captureView(dialog.findViewById<RoundRelativeLayout>(R.id.clContent), dialog.findViewById<RelativeLayout>(R.id.clContent).width, dialog.findViewById<RelativeLayout>(R.id.clContent).height)
        val shareHelper = ShareHelper.getInstance()
        // The helper is one shared instance, so its activity is set again on each click before
        // shareBitmap runs.
        shareHelper.setActivity(dialog.activity)
        // Passes 0 where HeraldMomentsListener passes 1; that last argument is the only difference
        // between the two share calls.
        shareHelper.shareBitmap(dialog.activity, shareBitmap, 0)
        dialog.dismiss()
    }
}
