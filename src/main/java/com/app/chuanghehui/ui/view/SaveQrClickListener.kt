/*
 * Captures the QR code image shown in the public card dialog as a bitmap and passes it to the
 * dialog's callback under secondType. It then closes the contact dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.AppUtils

class SaveQrClickListener(private val dialog: PublicCardDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The drawing cache is enabled and built first so that drawingCache below holds a bitmap
        // of the image view's current content.
        dialog.findViewById<ImageView>(R.id.iv_qrcode_img).isDrawingCacheEnabled = true
        dialog.findViewById<ImageView>(R.id.iv_qrcode_img).buildDrawingCache()
        dialog.callback.onCallback(PublicCardDialog.secondType, dialog.findViewById<ImageView>(R.id.iv_qrcode_img).drawingCache)

        DialogHelper.dismissContactDialog()
    }
}
