/*
 * Saves the QR code image from the screen's iv_qrcode view to storage when tapped, after
 * dismissing the group detail dialog, and shows a centered toast with the outcome.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId

internal class SaveQrCodeClickListener(val activity: BaseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return

        val qrImageView = activity.findViewById<ImageView>(R.id.iv_qrcode)
        // The drawing cache must be enabled and built before drawingCache is read; until then it
        // may return null, which is handled below as a failed save.
        qrImageView.isDrawingCacheEnabled = true
        activity.findViewById<ImageView>(R.id.iv_qrcode).buildDrawingCache()
        val bmQR = activity.findViewById<ImageView>(R.id.iv_qrcode).drawingCache

        DialogHelper.dismissGroupDetailDialog()
        // Without storage permission the tap ends silently after the dialog closes.
        if (PermissionUtils.checkReadWriteStorage(activity)) {
            if (bmQR != null) {
                // The millisecond timestamp keeps file names distinct for saves made at different
                // moments.
                if (ImageSaver.saveImage(bmQR, "chuanghehui" + System.currentTimeMillis() + ".png", activity))
                    AppUtils.showCenteredIconToast(activity, getStringFromId(activity, R.string.saveImageSuccess), null)
                else
                    AppUtils.showCenteredIconToast(activity, getStringFromId(activity, R.string.saveImageFailed), null)
            } else {
                AppUtils.showCenteredIconToast(activity, getStringFromId(activity, R.string.saveImageFailed), null)
            }
        }
    }
}
