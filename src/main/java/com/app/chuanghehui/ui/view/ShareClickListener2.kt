/*
 * Handles a click in a QrShareDialog by reporting a scroll-view capture to the dialog's callback
 * under mode 2, then sharing a fresh capture through the ShareHelper instance and dismissing the
 * long-image dialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.widget.ScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

internal class ShareClickListener2(private val host: QrShareDialog) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        QrShareDialog.getDialogContext(host)?.let { QrShareDialog.getCallback(host)?.onCallback(
            QrShareDialog.getMode2(),
            AppUtils.captureScrollView(host.findViewById<ScrollView>(R.id.scrollView))
        )
            // bindActivity runs before shareBitmap on the same instance, and the cast throws if
            // the dialog's context is not an Activity.
            ShareHelper.getInstance().apply {
                this.bindActivity(it as Activity)
                this.shareBitmap(it, AppUtils.captureScrollView(host.findViewById<ScrollView>(R.id.scrollView)), 1)
            }
            DialogHelper.dismissLongImageDialog() }
    }
}
