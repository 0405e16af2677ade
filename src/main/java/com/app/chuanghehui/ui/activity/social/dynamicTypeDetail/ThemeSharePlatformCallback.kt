/*
 * Handles the channel chosen in the share dialog on the theme list page: ob selects the channel
 * and obj carries the poster bitmap. Each matched branch first logs the click twice, as a detailed
 * tracker event and as an analytics map event, both carrying the activity's tag id and user id. It
 * then either hands the bitmap to ShareHelper or saves it to storage, and lastly dismisses the
 * share answer dialog. An ob that matches no type leaves everything alone, dialog included.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.base.callback.ResultCallback2
import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.social.share.ShareDialog

class ThemeSharePlatformCallback(
    private val activity: ThemeListActivity
) : ResultCallback2 {
    /**
     * obj is cast to Bitmap in both share branches and in the save branch once permission passes,
     * so a non-bitmap obj throws there.
     */
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == ShareDialog.typeWechat) {
            EventTracker.trackEventDetailed("click", "topicSharePlatformClick", "分享渠道的点击", "微信好友", eventExt = activity.getTagId(), eventId = activity.getUserId())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf(
                "event_source" to  "微信好友","event_ext" to activity.getTagId(),"event_id" to activity.getUserId()))
            // prepare runs before shareBitmap on the same helper; the last argument, 0 here and 1
            // for moments, is the only share difference besides labels.
            ShareHelper.getInstance().apply {
                prepare(activity)
                shareBitmap(activity, obj as Bitmap, 0)
            }
            // Returning here skips the remaining type checks.
            DialogHelper.dismissShareAnswerDialog()
            return

        }
        if (ob == ShareDialog.typeMoments) {
            EventTracker.trackEventDetailed("click", "topicSharePlatformClick", "分享渠道的点击", "朋友圈", eventExt = activity.getTagId(), eventId = activity.getUserId())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf(
                "event_source" to "朋友圈","event_ext" to activity.getTagId(),"event_id" to activity.getUserId()))

            ShareHelper.getInstance().apply {
                prepare(activity)

                shareBitmap(activity, obj as Bitmap, 1)
            }
            DialogHelper.dismissShareAnswerDialog()
            return

        }
        if (ob == ShareDialog.typeSave) {
            EventTracker.trackEventDetailed("click", "topicSharePlatformClick", "分享渠道的点击", "保存海报", eventExt = activity.getTagId(), eventId = activity.getUserId())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf(
                "event_source" to "保存海报","event_ext" to activity.getTagId(),"event_id" to activity.getUserId()))
            // Without storage permission nothing is saved and no toast shows, but the dialog is
            // still dismissed below.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // The name appends the current millisecond count before .png, so saves at
                // different milliseconds get distinct files; success and failure show different
                // string resources.
                if (ImageSaver.saveBitmap(
                        obj as Bitmap,
                        "chuanghehui${System.currentTimeMillis()}.png",
                        activity
                    )
                ) activity.toastCenter(activity.getStringFromId(R.string.permission_save_pic_pic_permission_rationale_screen_line_1))
                else {
                    activity.toastCenter(activity.getStringFromId(R.string.permission_save_pic_pic_permission_rationale_screen_line_3))
                }
            }

            DialogHelper.dismissShareAnswerDialog()
        }
    }

}
