/*
 * On an allowed click, renders the rl_quotation area of QrCodeDialog2 into a bitmap and passes it,
 * with QrCodeDialog2.getTypeB(), to the dialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 截取引语区域图片并回调
 *
 */
class ShareQuotationListener(private val dialog: QrCodeDialog2) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // The cache is enabled and built first, so getDrawingCache returns a current image of the
        // area.
        dialog.findViewById<RelativeLayout>(R.id.rl_quotation).setDrawingCacheEnabled(true)
        dialog.findViewById<RelativeLayout>(R.id.rl_quotation).buildDrawingCache()
        val bitmap: Bitmap = dialog.findViewById<RelativeLayout>(R.id.rl_quotation).getDrawingCache()
        dialog.callback.onCallback(QrCodeDialog2.getTypeB(), bitmap)
    }
}
