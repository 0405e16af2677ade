/*
 * Shares the dialog's bitmap, together with text, through ShareHelper after logging two tracking
 * events, then runs shareCallback and dismisses the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.model.ItemData

internal class ShareWxFriendClickListener(private val dialog: ShareHeraldDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The share event with the 测评结果 label is reported only when itemData is set; the second
        // event is always tracked.
        dialog.itemData?.let {
            EventTracker2.reportProjectCoursePlatformShare("测评结果", "微信好友",
                    ItemData(oneclass_id = it.oneclass_id, oneclass_name = it.oneclass_name,
                            twoclass_id = it.twoclass_id, twoclass_name = it.twoclass_name))
        }
        EventTracker.trackEventWithIds("click", "Activity618ShareFriendClick", "1", 0, 0, 0, 0)
        val shareHelper = ShareHelper.getInstance()
        shareHelper.shareText(dialog.activity)
        shareHelper.shareImage(dialog.activity, dialog.bitmap, 0)
        // The callback runs after both share calls return and before the dialog is dismissed.
        dialog.shareCallback?.invoke()
        dialog.dismiss()
    }
}
