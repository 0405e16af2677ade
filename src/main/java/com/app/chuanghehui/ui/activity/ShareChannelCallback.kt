/*
 * Handles a channel pick from the course poster dialog, for either of the two LiveDialog types. It
 * reports a share event, shares the poster bitmap through ShareHelper and dismisses the dialog.
 * The last shareImage argument is 0 for the friend option and 1 for the moments option, and other
 * values of ob are ignored.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.LiveDialog

internal class ShareChannelCallback(val holder: PosterShareClickListener) : ResultCallback2{
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == LiveDialog.getTypeA()) {
            EventTracker2.reportLiveCoursePlatformShare("课程海报", "微信好友", ItemData(holder.activity.liveId, holder.activity.shareTitle.toString()))
            val shareHelper = ShareHelper.getInstance()
            shareHelper.attach(holder.activity)
            // obj must be a Bitmap for both channels; any other type makes this cast throw.
            shareHelper.shareImage(holder.activity, obj as Bitmap, 0)
            DialogHelper.dismissLiveDialog()
        } else if (ob == LiveDialog.getTypeB()) {
            EventTracker2.reportLiveCoursePlatformShare("课程海报", "朋友圈", ItemData(holder.activity.liveId, holder.activity.shareTitle.toString()))
            val shareHelper = ShareHelper.getInstance()
            shareHelper.attach(holder.activity)
            shareHelper.shareImage(holder.activity, obj as Bitmap, 1)
            DialogHelper.dismissLiveDialog()
        }
    }
}
