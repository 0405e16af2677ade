/*
 * Snapshots the rl_quotation layout as a bitmap through its drawing cache and hands it to the
 * dialog's callback as the save type. It then writes the bitmap to a PNG file if storage
 * permission is granted, and shows a toast with the result. All of this runs only when the dialog
 * still has an owner context. That context is cast to Activity for the permission check.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

internal class SaveQuotationClickListener(private val owner: CourseShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 判断是否点击过快
        if (!AppUtils.isClickAllowed()) return
        // The cache must be enabled and built before drawingCache is read, or the bitmap can come
        // back null.
        owner.findViewById<RelativeLayout>(R.id.rl_quotation).isDrawingCacheEnabled = true
        owner.findViewById<RelativeLayout>(R.id.rl_quotation).buildDrawingCache()
        val bitmap = owner.findViewById<RelativeLayout>(R.id.rl_quotation).drawingCache
        owner.getOwnerContext()?.let {
            // This runs before the permission and null checks, so the callback can receive a null
            // bitmap even when nothing gets saved.
            owner.callback?.onCallback(CourseShareDialog.shareSaveType, bitmap)
            if (PermissionUtils.checkReadWriteStorage(it as Activity))
                if (bitmap != null) {
                    if (ImageSaver.saveImage(bitmap,"chuanghehui${System.currentTimeMillis()}.png", it)) {
                        it.toastCenter(it.getStringFromId(R.string.save_quotation_success))
                    } else {
                        it.toastCenter(it.getStringFromId(R.string.save_quotation_failed))
                    }
                } else {
                    it.toastCenter(it.getStringFromId(R.string.save_quotation_failed))
                }
            DialogHelper.dismissSharePublicCourseDialog()
        }
    }
}
