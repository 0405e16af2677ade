/*
 * Handles the channel picked in the share dialog for one viewpoint item. onCallback first records
 * the share on the server, then compares the chosen type with the ShareDialog2 constants. The
 * WeChat friend and Moments branches log an event to both trackers and pass the bitmap to
 * ShareHelper. The save branch logs the same way and writes the bitmap to storage when permission
 * is held. Every matched branch closes the share dialog, and an unmatched type does nothing beyond
 * the server record.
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

class ShareCallback internal constructor(private val holder: DynamicNewsViewHolder, private val data: NewsBean.Dynamic_data):ResultCallback2{
    /**
     * The server record is sent only when the holder's context is a BaseActivity, because the safe
     * cast skips it otherwise; obj must be a Bitmap in each matched branch or the cast throws.
     */
    override fun onCallback(ob: Any, obj: Any) {
        (holder.context as? BaseActivity)?.httpRequest((holder.context as BaseActivity).apiStores.recordSocialShareData(data.ugc_id.toString()), RelesePointHolderShowShareViewPointOnCallbackClosure1x1x1)

        if (ob == ShareDialog2.typeWechat) {
            // Each branch sends the same event to both trackers and changes only the channel
            // label.
            EventTracker.trackEventDetailed("click", "ugcSharePlatformClick", "分享渠道的点击", "微信好友", "观点", data.ugc_id.toString(), data.viewpoints?.user_id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "微信好友", "event_type" to "观点", "event_ext" to data.ugc_id.toString(), "event_id" to data.viewpoints?.user_id.toString()))
            val shareHelper = ShareHelper.getInstance()
            shareHelper.setActivity(holder.activity)
            // The last argument picks the target: 0 here for a chat friend, 1 in the Moments
            // branch.
            shareHelper.shareBitmap(holder.activity, obj as Bitmap, 0)
            DialogHelper.dismissSharePointDialog()
        } else if (ob == ShareDialog2.typeMoments) {
            EventTracker.trackEventDetailed("click", "ugcSharePlatformClick", "分享渠道的点击", "朋友圈", "观点", data.ugc_id.toString(), data.viewpoints?.user_id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "朋友圈", "event_type" to "观点", "event_ext" to data.ugc_id.toString(), "event_id" to data.viewpoints?.user_id.toString()))
            val shareHelper = ShareHelper.getInstance()
            shareHelper.setActivity(holder.activity)
            shareHelper.shareBitmap(holder.activity, obj as Bitmap, 1)
            DialogHelper.dismissSharePointDialog()
        } else if (ob == ShareDialog2.typeSave) {
            EventTracker.trackEventDetailed("click", "ugcSharePlatformClick", "分享渠道的点击", "保存海报", "观点", data.ugc_id.toString(), data.viewpoints?.user_id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcSharePlatformClick", mapOf("event_source" to "保存海报", "event_type" to "观点", "event_ext" to data.ugc_id.toString(), "event_id" to data.viewpoints?.user_id.toString()))
            // Without storage permission nothing is saved and no toast is shown, yet the dialog is
            // still closed below.
            if (PermissionUtils.checkReadWriteStorage(holder.activity)) {
                // The current time in milliseconds makes the name unique, giving chuanghehui
                // followed by that number and .png; the toast reports whether saveBitmap returned
                // true.
                if (ImageSaver.saveBitmap(obj as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", holder.context))
                    holder.context.toastCenter(getStringFromId(holder.context, R.string.poster_save_success))
                else
                    holder.context.toastCenter(getStringFromId(holder.context, R.string.poster_save_failed))
            }
            DialogHelper.dismissSharePointDialog()
        }
    }
}
