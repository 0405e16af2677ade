/*
 * On an allowed click, captures the dialog's scroll view as a bitmap and passes it to the dialog
 * callback with QrCodeDialog.secondType.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.ScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class ScrollShotClickListener(private val owner: QrCodeDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val it = owner.callback
        // With no callback set, no bitmap is captured.
        if (it != null) {
            val type = QrCodeDialog.secondType
            val scrollView = owner.findViewById<ScrollView>(R.id.scrollView)
            val bitmap = AppUtils.viewToBitmap(scrollView)
            // The !! throws if viewToBitmap returned null.
            it.onCallback(type, bitmap!!)
        }
    }
}
