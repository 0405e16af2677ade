/*
 * Handles the share dialog's result for a post, where ob is the chosen target and obj is the
 * rendered poster bitmap. It first records the share on the server, then sends the bitmap to one
 * of two ShareHelper calls or saves it to storage.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.graphics.Bitmap
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.share.ShareDialog
import com.app.chuanghehui.R

class ShareResultCallback(val owner: NewsViewHolder, val data: NewsBean.Dynamic_data) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        // records the share on the server
        (owner.context as? BaseActivity)?.httpRequest(
            (owner.context as BaseActivity).apiStores.recordSocialShareData(data.ugc_id.toString()),
            {
            })

        // An ob that matches none of the three types only gets the share recorded and leaves the
        // dialog open.
        when (ob) {
            // The two share branches differ only in the last argument passed to shareImg, 0 here
            // and 1 below. Both call init before sharing.
            ShareDialog.getTypeWechat() -> {
                ShareHelper.getInstance().apply {
                    init(owner.activity)
                    shareImg(owner.activity, obj as Bitmap, 0)
                }
                DialogHelper.dismissShareAnswerDialog()
            }
            ShareDialog.getTypeMoments() -> {
                ShareHelper.getInstance().apply {
                    init(owner.activity)
                    shareImg(owner.activity, obj as Bitmap, 1)
                }
                DialogHelper.dismissShareAnswerDialog()
            }
            ShareDialog.getTypeSave() -> {
                if (PermissionUtils.checkReadWriteStorage(owner.activity)) {
                    // The current time in milliseconds is part of the file name, so each save gets
                    // a new file name.
                    if (ImageSaver.saveBitmap(obj as Bitmap, "exampleapp${System.currentTimeMillis()}.png", owner.context)) {
                        owner.context.toastCenter(owner.context.getStringFromId(R.string.poster_save_success))
                    } else {
                        owner.context.toastCenter(owner.context.getStringFromId(R.string.poster_save_failed))
                    }
                }
                // The dialog closes even when the storage check fails and nothing was saved.
                DialogHelper.dismissShareAnswerDialog()
            }
        }

    }
}
