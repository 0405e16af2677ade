/*
 * Shares the QR code image from a ShareOptions dialog as a bitmap. On an allowed click it enables
 * and builds the ImageView's drawing cache. It then passes ShareOptions.id and the cached bitmap
 * to the owner's callback and dismisses the group detail dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class QrcodeShareClickListener(val owner: ShareOptions) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isClickAllowed()) {
            this.owner.findViewById<ImageView>(R.id.iv_qrcode_img).run {
                    isDrawingCacheEnabled = true
            }
            this.owner.findViewById<ImageView>(R.id.iv_qrcode_img).run {
                this.buildDrawingCache()
            }
            this.owner.callback.onCallback(
                ShareOptions.id,
                this.owner.findViewById<ImageView>(R.id.iv_qrcode_img).run {
                    this.drawingCache
                }
            )
            DialogHelper.dismissGroupDetailDialog()
        }
    }
}
