/*
 * Handles the channel picked in the share dialog for one post. Every call first records the share
 * on the server. Then, for WeChat friend, Moments or save, it logs the click to two trackers. It
 * then shares or saves the Bitmap passed as param2 and closes the share point dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.share.ShareDialog2
import com.app.chuanghehui.R

class SharePlatformCallback(val holder: NewsViewHolder2, val data: NewsBean.Dynamic_data) : ResultCallback2 {

    /**
     * The arguments of the safe call below are evaluated only when the context is a BaseActivity,
     * so the plain cast inside it cannot fail.
     */
    override fun onCallback(param1: Any, param2: Any) {
        // records the share before handling the chosen channel
        (this.holder.getContext() as? BaseActivity)?.httpRequest(
                (this.holder.getContext() as BaseActivity).getApiStores().recordSocialShareData(data.ugc_id.toString()),
                ExerciseCommentHolderShowShareViewPointOnCallbackClosure1x1x1
        )
        // param1 is matched against the ShareDialog2 constants; any other value records the share,
        // but the dialog stays open.
        when (param1) {


            ShareDialog2.typeWechat -> {
                // When exercise is null, the null-safe chain yields the string "null" as the event
                // id.
                EventTracker.trackEventDetailed("click", "ugcSharePlatformClick", "分享渠道的点击", "微信好友", "观点", data.ugc_id.toString(), data.exercise?.user_id.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "微信好友", "event_type" to "观点", "event_ext" to data.ugc_id.toString(), "event_id" to data.exercise?.user_id.toString()))

                with(ShareHelper.getInstance()) {
                    // The singleton is attached to the holder's activity each time, before
                    // shareImage uses it.
                    attach(this@SharePlatformCallback.holder.getActivity())
                    // param2 must be a Bitmap or the cast throws; the 0 here and the 1 in the
                    // Moments branch are the only difference between the two calls.
                    shareImage(this@SharePlatformCallback.holder.getActivity(), param2 as Bitmap, 0)
                }
                DialogHelper.dismissSharePointDialog()
            }


            ShareDialog2.typeMoments -> {
                EventTracker.trackEventDetailed("click", "ugcSharePlatformClick", "分享渠道的点击", "朋友圈", "观点", data.ugc_id.toString(), data.exercise?.user_id.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "朋友圈", "event_type" to "观点", "event_ext" to data.ugc_id.toString(), "event_id" to data.exercise?.user_id.toString()))
                with(ShareHelper.getInstance()) {
                    attach(this@SharePlatformCallback.holder.getActivity())
                    shareImage(this@SharePlatformCallback.holder.getActivity(), param2 as Bitmap, 1)
                }
                DialogHelper.dismissSharePointDialog()

            }


            ShareDialog2.typeSave -> {
                EventTracker.trackEventDetailed("click", "ugcSharePlatformClick", "分享渠道的点击", "保存海报", "观点", data.ugc_id.toString(), data.exercise?.user_id.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "保存海报", "event_type" to "观点", "event_ext" to data.ugc_id.toString(), "event_id" to data.exercise?.user_id.toString()))
                // Without storage permission nothing is saved or toasted, but the dialog is still
                // dismissed below.
                if (PermissionUtils.checkReadWriteStorage(this.holder.getActivity())) {
                    // The current time in milliseconds goes into the name, so saves made in
                    // different milliseconds get distinct files.
                    if (ImageSaver.saveBitmap(param2 as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", this.holder.getContext())) {
                        toastCenter(this.holder.getContext(), getStringFromId(holder.getContext(), R.string.poster_save_success))
                    } else {
                        toastCenter(this.holder.getContext(), getStringFromId(holder.getContext(), R.string.poster_save_failed))
                    }
                }
                // Dismissing runs after the permission check, so it happens whether or not the
                // poster was saved.
                DialogHelper.dismissSharePointDialog()
            }
        }

    }
}
