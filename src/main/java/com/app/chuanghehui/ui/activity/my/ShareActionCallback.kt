/*
 * Turns a numeric choice from a share dialog into an action on the owning RecommendActivity.
 * Values 1 to 3 record the choice, store a target string in shareUrl and queue the activity's
 * shareRunnable. Value 4 copies the current poster's encoded link to the clipboard, and any other
 * value does nothing.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.UrlCodec

/**
 * 分享结果回调
 */
class ShareActionCallback internal constructor(private val activity: RecommendActivity) : ResultCallback {

    override fun onCallback(value: Any) {
        // Value is Any, so only a boxed Int equal to 1 matches; a Long 1 or the string "1" falls
        // through every branch.
        if (value == 1) {
            val viewPage = activity.findViewById<ViewPager>(R.id.view_page)
            // An empty ViewPager means there is no poster, so return before recording or queuing
            // anything.
            if (viewPage.childCount < 1) {
                return
            }
            activity.recordPost("0")
            //分享到微信好友
            activity.shareUrl = "WXSceneSession"

            // shareUrl is assigned before the post, so it is already set when shareRunnable runs
            // on a later pass of this thread's looper.
            Handler().post(this.activity.shareRunnable)
        } else if (value == 2) {
            val viewPage = activity.findViewById<ViewPager>(R.id.view_page)
            if (viewPage.childCount < 1) {
                return
            }
            activity.recordPost("1")
            //分享到微信朋友圈
            activity.shareUrl = "WXSceneTimeline"

            Handler().post(activity.shareRunnable)
        } else if (value == 3) {
            val viewPage = activity.findViewById<ViewPager>(R.id.view_page)
            if (viewPage.childCount < 1) {
                return
            }
            // If the storage check returns false, nothing is recorded or queued, and the loading
            // dialog is shown only when saving goes ahead.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                DialogHelper.showLoadingDialog(activity)
                activity.recordPost("2")
                //保存本地
                activity.shareUrl = "localSave"

                Handler().post(activity.shareRunnable)
            }
        } else if (value == 4) {
            val clip= activity.getSystemService("clipboard") as ClipboardManager
            if(activity.inviteType == "Invite_Register"){
                clip.setPrimaryClip(ClipData.newPlainText("Label", UrlCodec.encode(activity.posters[activity.currentIndex].url)))
            }else if(activity.inviteType == "Invite_Pay"){
                // For Invite_Pay, share_type 1 copies url1 and any other share_type copies url,
                // both taken from the poster at currentIndex.
                if(activity.posters[activity.currentIndex].share_type==1)
                    clip.setPrimaryClip(ClipData.newPlainText("Label", UrlCodec.encode(activity.posters[activity.currentIndex].url1)))
                else
                    clip.setPrimaryClip(ClipData.newPlainText("Label", UrlCodec.encode(activity.posters[activity.currentIndex].url)))
            }
            AppUtils.showActivityIconToast(activity,"复制链接成功",null)
        }
    }

}
