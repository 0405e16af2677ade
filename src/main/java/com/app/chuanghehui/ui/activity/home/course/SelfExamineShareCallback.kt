/*
 * Handles the option picked in the score share dialog by reporting a share event and then sending
 * the poster bitmap to a WeChat chat or Moments, or saving it to storage. The activity's result
 * supplies the course, school and plan fields for the event. Each of the three branches dismisses
 * the gold-sentence dialog at the end.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.ScoreShareDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.app.chuanghehui.R

/**
 * Both callback arguments are untyped: ob is compared with the ScoreShareDialog type constants,
 * and obj is cast to Bitmap in every branch, so any other value throws ClassCastException.
 */
class SelfExamineShareCallback(private val activity: SelfExamineResultActivity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // An ob that matches none of the three constants does nothing, and the dialog is not
        // dismissed.
        if (ob == ScoreShareDialog.shareWeixinType) {
            // activity.result and its share must be non-null here, or the !! throws before
            // anything is shared; course_id falls back to an empty string when it is null.
            EventTracker2.reportProjectCoursePlatformShare("成绩单", "微信好友", ItemData(activity.`result`!!.share.course_id.orEmpty(), activity.`result`!!.share.course_name, activity.`result`!!.share.school_id, activity.`result`!!.share.school_name, activity.`result`!!.share!!.plan_id, activity.`result`!!.share!!.plan_title))
            ShareHelper.getInstance().run {
                // The helper is attached to the activity before shareImage, and WXSceneSession
                // targets a single chat.
                this.attach(activity)
                this.shareImage(activity, obj as Bitmap, SendMessageToWX.Req.WXSceneSession)
            }
            DialogHelper.dismissGoldSentenceDialog()
        } else if (ob == ScoreShareDialog.shareMomentsType) {
            EventTracker2.reportProjectCoursePlatformShare("成绩单", "朋友圈", ItemData(activity.`result`!!.share.course_id.orEmpty(), activity.`result`!!.share.course_name, activity.`result`!!.share.school_id, activity.`result`!!.share.school_name, activity.`result`!!.share!!.plan_id, activity.`result`!!.share!!.plan_title))
            ShareHelper.getInstance().run {
                this.attach(activity)
                // Same flow as the chat branch, but WXSceneTimeline posts to Moments.
                this.shareImage(activity, obj as Bitmap, SendMessageToWX.Req.WXSceneTimeline)
            }
            DialogHelper.dismissGoldSentenceDialog()
        } else if (ob == ScoreShareDialog.shareSaveType) {
            EventTracker2.reportProjectCoursePlatformShare("成绩单", "保存海报", ItemData(activity.`result`!!.share.course_id.orEmpty(), activity.`result`!!.share.course_name, activity.`result`!!.share.school_id, activity.`result`!!.share.school_name, activity.`result`!!.share!!.plan_id, activity.`result`!!.share!!.plan_title))
            // When the storage check returns false, nothing is saved and no toast is shown, but
            // the dialog is still dismissed below.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // The file name is made unique by the current time in milliseconds, for example
                // chuanghehui12345.png at millis 12345.
                val result = ImageSaver.saveImage(obj as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", activity)
                if (result) {
                    AppUtils.showCenteredIconToast(activity, getStringFromId(activity, R.string.poster_save_success), null)
                } else {
                    AppUtils.showCenteredIconToast(activity, getStringFromId(activity, R.string.poster_save_failed), null)
                }
            }
            DialogHelper.dismissGoldSentenceDialog()
        }
    }

}
