/*
 * Share action of QrCodeDialog2: when clicks are allowed, captures the rl_quotation card as a
 * bitmap and sends it to the dialog's callback with type code TYPE_A.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class QrShareClickListener(private val owner: QrCodeDialog2) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (AppUtils.isClickAllowed().not()) return
        owner.apply {

            // Capture the quotation card as a bitmap and hand it to the callback
            val rl: RelativeLayout = findViewById<RelativeLayout>(R.id.rl_quotation) as RelativeLayout
            // The drawing cache must be enabled and built before drawingCache is read; otherwise
            // the read would not give a rendered bitmap of the card.
            rl.isDrawingCacheEnabled = true
            rl.buildDrawingCache()

            val llAvBitmap = rl.drawingCache
            callback.onCallback(QrCodeDialog2.getTypeA(), llAvBitmap)
        }
    }
}
