/*
 * Handles the channel picked in the share dialog for a viewpoint. Each call first records the
 * share with the server, then matches the picked channel. For the two chat channels and the save
 * channel, it logs the click to both event trackers. It then either shares the bitmap through
 * ShareHelper or saves it to storage. Each handled branch closes the share dialog at its end.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.share.ShareDialog2

/**
 * Bound to one activity, whose ugcId and userId feed both the share record and every event
 * parameter below.
 */
class AnswerDetailShareCallback(
    private val activity: AnswerDetailActivity,
    private val bean: ViewPointDetailBean
) : ResultCallback2 {
    /**
     * ob picks the channel by equality against the ShareDialog2 type constants. obj carries the
     * poster image and is cast to Bitmap, so a non-Bitmap value throws in every handled branch.
     */
    override fun onCallback(ob: Any,obj:Any) {
        // The record request goes out before the branch, so it is sent even when ob matches none
        // of the three channels, in which case nothing else happens.
        activity.httpRequest(
            activity.apiStores.recordSocialShareData(activity.ugcId),
            AnswerDetailActivityShowShareViewPointOnCallbackClosure1x1x1
        )
        when (ob) {
            ShareDialog2.typeWechat -> {
                // The same channel label, type and ids are sent to the detailed tracker here and
                // to the Umeng event map next, so both logs hold matching values.
                EventTracker.trackEventDetailed(
                    "click",
                    "ugcSharePlatformClick",
                    "分享渠道的点击", "微信好友",
                    "观点",
                    activity.ugcId.toString(),
                    activity.userId.toString()
                )
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", hashMapOf(
                        "event_source" to "微信好友",
                        "event_type" to "观点",
                        "event_ext" to activity.ugcId.toString(),
                        "event_id" to activity.userId.toString()
                    ))
                // The helper is fetched and attached to this activity before every share call.
                val shareHelper = ShareHelper.getInstance()
                shareHelper.attach(activity)
                shareHelper.shareImage(
                    activity,
                    obj as Bitmap,
                    0
                )
                DialogHelper.dismissSharePointDialog()
            }
            ShareDialog2.typeMoments -> {
                EventTracker.trackEventDetailed(
                    "click",
                    "ugcSharePlatformClick",
                    "分享渠道的点击",
                    "朋友圈",
                    "观点",
                    activity.ugcId.toString(),
                    activity.userId.toString()
                )
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", hashMapOf(
                        "event_source" to "朋友圈",
                        "event_type" to "观点",
                        "event_ext" to activity.ugcId.toString(),
                        "event_id" to activity.userId.toString()
                    ))
                val shareHelper = ShareHelper.getInstance()
                shareHelper.attach(activity)
                // Only the last argument differs from the friend branch: 1 here against 0 there.
                shareHelper.shareImage(
                    activity,
                    obj as Bitmap,
                    1
                )
                DialogHelper.dismissSharePointDialog()
            }
            ShareDialog2.typeSave -> {
                EventTracker.trackEventDetailed(
                    "click",
                    "ugcSharePlatformClick",
                    "分享渠道的点击",
                    "保存海报",
                    "观点",
                    activity.ugcId.toString(),
                    activity.userId.toString()
                )
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", hashMapOf(
                        "event_source" to "保存海报",
                        "event_type" to "观点",
                        "event_ext" to activity.ugcId.toString(),
                        "event_id" to activity.userId.toString()
                    ))
                // Without read/write storage permission the image is not saved and no toast shows,
                // but the dialog is still dismissed below.
                if (PermissionUtils.checkReadWriteStorage(activity)) {
                    // The file name is "chuanghehui" plus the current millisecond time plus
                    // ".png", so saves made in different milliseconds get distinct names.
                    if (ImageSaver.saveImage(
                            obj as Bitmap,
                            "chuanghehui" + System.currentTimeMillis() + ".png",
                            activity
                        )
                    ) {
                        // The toast follows saveImage's boolean: the success string on true, the
                        // failure string on false.
                        toastCenter(activity, getStringFromId(activity, R.string.download_success))
                    } else {
                        toastCenter(activity, getStringFromId(activity, R.string.download_fail))
                    }
                }
                DialogHelper.dismissSharePointDialog()
            }
        }
    }

}
