/*
 * Result callback for the view point share dialog: ob selects the channel and obj carries the
 * poster bitmap. Each call first records a share with the server. For the WeChat friend, moments
 * and save-poster channels, it then logs two tracking events, acts on the bitmap and dismisses the
 * share dialog. Any other ob value still records the share but does nothing more and leaves the
 * dialog open.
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
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.share.ShareDialog2

/**
 * 分享渠道回调：微信好友、朋友圈、保存海报
 */
class ShareCallback2 internal constructor(
    private val activity: ExerciseDetailActivity,
    private val viewPoint: ViewPointDetailBean
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // The share is recorded before the channel is checked, so it is sent whatever the channel
        // turns out to be.
        activity.httpRequest(
            activity.apiStores.recordSocialShareData(
                activity.ugcId
            ), ExerciseDetailActivityShowShareViewPointOnCallbackClosure1x1x1)
        // ob is compared by equality with ShareDialog2's type constants; in the three handled
        // branches, obj must be a Bitmap or the cast throws.
        if (ob == ShareDialog2.typeWechat) {
            // Both tracking calls in each branch carry the same type, ugcId and userId; only the
            // source text differs between branches.
            EventTracker.trackEventDetailed(
                "click",
                "ugcSharePlatformClick",
                "分享渠道的点击",
                "微信好友",
                "观点",
                activity.ugcId.toString(),
                activity.userId.toString()
            )
            EventTracker.logUmengEvent(MyApp.getInstance().applicationContext, "ugcSharePlatformClick", mapOf(
                    Pair("event_source", "微信好友"),
                    Pair("event_type", "观点"),
                    Pair("event_ext", activity.ugcId.toString()),
                    Pair("event_id", activity.userId.toString())
                ))
            // The helper is attached to the activity before each share.
            ShareHelper.getInstance().also {
                it.attach(activity)
                // The WeChat friend branch passes channel flag 0, and the moments branch passes 1.
                it.shareImage(activity, obj as Bitmap, 0)
            }
            DialogHelper.dismissSharePointDialog()
        } else if (ob == ShareDialog2.typeMoments) {
            EventTracker.trackEventDetailed(
                "click",
                "ugcSharePlatformClick",
                "分享渠道的点击",
                "朋友圈",
                "观点",
                activity.ugcId.toString(),
                activity.userId.toString()
            )
            EventTracker.logUmengEvent(MyApp.getInstance().applicationContext, "ugcSharePlatformClick", mapOf(
                    Pair("event_source", "朋友圈"),
                    Pair("event_type", "观点"),
                    Pair("event_ext", activity.ugcId.toString()),
                    Pair("event_id", activity.userId.toString())
                ))
            ShareHelper.getInstance().also {
                it.attach(activity)
                it.shareImage(activity, obj as Bitmap, 1)
            }
            DialogHelper.dismissSharePointDialog()
        } else if (ob == ShareDialog2.typeSave) {
            EventTracker.trackEventDetailed(
                "click",
                "ugcSharePlatformClick",
                "分享渠道的点击",
                "保存海报",
                "观点",
                activity.ugcId.toString(),
                activity.userId.toString()
            )
            EventTracker.logUmengEvent(MyApp.getInstance().applicationContext, "ugcSharePlatformClick", mapOf(
                    Pair("event_source", "保存海报"),
                    Pair("event_type", "观点"),
                    Pair("event_ext", activity.ugcId.toString()),
                    Pair("event_id", activity.userId.toString())
                ))
            // Without storage permission nothing is saved and no toast appears, but the dialog is
            // still dismissed below.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // The file name embeds the current time in milliseconds, so saves made at
                // different moments get different names.
                val file =
                    ImageSaver.saveBitmap(
                        obj as Bitmap, "poster${System.currentTimeMillis()}.png",
                        activity
                    )
                // saveBitmap's result serves as a success flag that picks between the saved and
                // the failed toast text.
                if (file) {
                    activity.toastCenter(activity.getStringFromId(R.string.text_has_save_to_picture))
                } else {
                    activity.toastCenter(activity.getStringFromId(R.string.text_save_to_picture_failed))
                }
            }
            DialogHelper.dismissSharePointDialog()
        }
    }
}
