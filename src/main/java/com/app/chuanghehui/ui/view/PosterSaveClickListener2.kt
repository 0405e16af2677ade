/*
 * Captures the poster area of a ShareQrDialog as a bitmap and passes it to the dialog's listener.
 * When storage permission is granted, it also saves the bitmap as a PNG and shows a success or
 * failure toast. The course poster dialog is then dismissed, unless the owner has no context.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

class PosterSaveClickListener2(private val owner: ShareQrDialog) : View.OnClickListener {

    override fun onClick(v: View?) {

        //防止快速重复点击
        if (!AppUtils.isClickAllowed()) return

        owner.findViewById<LinearLayout>(R.id.ll_contentpost).isDrawingCacheEnabled = true
        owner.findViewById<LinearLayout>(R.id.ll_contentpost).buildDrawingCache()
        // drawingCache can be null, for example when the view has zero size; that case is checked
        // before saving and ends in the failure toast.
        val bitmap = owner.findViewById<LinearLayout>(R.id.ll_contentpost).drawingCache

        // A null context returns here, after the cache is built but before the callback and the
        // dismiss call.
        val context = owner.mContext?:return

        // The listener always gets the bitmap, even when it is null or permission is later
        // refused.
        owner.listener?.onCallback(ShareQrDialog.mode3, bitmap)

        // The cast assumes the dialog's context is an Activity. Without permission nothing is
        // saved or toasted, but the dialog still closes.
        if (PermissionUtils.checkReadWriteStorage(context as Activity)) {


            if (bitmap != null) {

                // Epoch milliseconds in the name keep saves made at different moments from
                // overwriting each other.
                if (ImageSaver.saveBitmap(bitmap, "chuanghehui"+System.currentTimeMillis()+".png", context)) {
                    context.toastCenter(context.getStringFromId(R.string.poster_save_success))
                } else {
                    context.toastCenter(context.getStringFromId(R.string.poster_save_failed))
                }
            } else {

                context.toastCenter(context.getStringFromId(R.string.poster_save_failed))
            }
        }

        DialogHelper.dismissCoursePosterDialog()

    }
}
