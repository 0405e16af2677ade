/*
 * Carries out the share for a question once a channel is picked in the share dialog, using the
 * rendered poster bitmap. Each call first reports the share to the server. For one of the three
 * known channels it then logs an analytics event to two trackers, either shares the bitmap to a
 * chat friend or moments or saves it to storage, and closes the share dialog.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.social.share.ShareDialog

class QuestionShareCallback(private val activity: QuestionDetailActivity) : ResultCallback2 {

    /**
     * ob is compared with the ShareDialog type constants, and obj must be a Bitmap for all three
     * channels or the cast throws. An unknown ob still records the share on the server but does
     * nothing else.
     */
    override fun onCallback(ob: Any, obj: Any) {
        // The server record is sent with an empty result handler before the channel is checked, so
        // every tap counts even if sharing then fails.
        activity.httpRequest(activity.apiStores.recordSocialShareData(activity.contentId), {})
        if (ob == ShareDialog.typeWechat) {
            EventTracker.trackEventDetailed("click", "topicSharePlatformClick", "分享渠道的点击", "微信好友", eventExt = activity.contentId, eventId = activity.userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicSharePlatformClick", mapOf("event_source" to "微信好友", "event_ext" to activity.contentId, "event_id" to activity.userId))
            val shareHelper = ShareHelper.getInstance()
            shareHelper.prepare(activity)
            shareHelper.shareBitmap(activity, obj as Bitmap, 0)
            DialogHelper.dismissShareAnswerDialog()
        } else if (ob == ShareDialog.typeMoments) {
            EventTracker.trackEventDetailed("click", "topicSharePlatformClick", "分享渠道的点击", "朋友圈", eventExt = activity.contentId, eventId = activity.userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicSharePlatformClick", mapOf("event_source" to "朋友圈", "event_ext" to activity.contentId, "event_id" to activity.userId))
            val shareHelper = ShareHelper.getInstance()
            shareHelper.prepare(activity)
            shareHelper.shareBitmap(activity, obj as Bitmap, 1)
            DialogHelper.dismissShareAnswerDialog()
        } else if (ob == ShareDialog.typeSave) {
            EventTracker.trackEventDetailed("click", "topicSharePlatformClick", "分享渠道的点击", "保存海报", eventExt = activity.contentId, eventId = activity.userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicSharePlatformClick", mapOf("event_source" to "保存海报", "event_ext" to activity.contentId, "event_id" to activity.userId))
            // Without storage permission nothing is saved and no toast is shown, but the dialog
            // below is still dismissed.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // The file name includes the current time in milliseconds, so repeated saves get
                // different names.
                if (ImageSaver.saveImage(obj as Bitmap, "sharepic${System.currentTimeMillis()}.png", activity)) {
                    activity.toastCenter(activity.getStringFromId(R.string.save_pic_success))
                } else {
                    activity.toastCenter(activity.getStringFromId(R.string.save_pic_fail))
                }
            }
            DialogHelper.dismissShareAnswerDialog()
        }

    }
}
