/*
 * Handles a click in a QrShareDialog by reporting a scroll-view capture to the dialog's callback
 * under mode 3, then saving a fresh capture as a PNG when storage permission checks pass. Nothing
 * happens when the click is throttled or the dialog has no context.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.widget.ScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

class SaveImageClickListener2(private val host:QrShareDialog) : android.view.View.OnClickListener{
    override fun onClick(v: android.view.View?) {
        // A rejected click returns before any callback, capture or dismissal.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        QrShareDialog.getDialogContext(host)?.let { QrShareDialog.getCallback(host)?.onCallback(
            QrShareDialog.getMode3(),
            AppUtils.captureScrollView(host.findViewById<ScrollView>(R.id.scrollView))
        )
            // The context is cast to Activity, so any other context throws here; without
            // permission the save and toast are skipped, but the dialog is still dismissed.
            if (PermissionUtils.checkReadWriteStorage(it as Activity)) {
                // The file name carries the current time in milliseconds, so repeated saves get
                // distinct names; a null capture or a false result from saveBitmap both lead to
                // the failure toast.
                if (AppUtils.captureScrollView(host.findViewById<ScrollView>(R.id.scrollView)) != null && ImageSaver.saveBitmap(
                        AppUtils.captureScrollView(host.findViewById<ScrollView>(R.id.scrollView)),
                        "sharecard${System.currentTimeMillis()}.png",it)
                ) {
                    toastCenter(
                        it, getStringFromId(
                            it,
                            R.string.save_success_to_local
                        )
                    )
                } else {
                    toastCenter(
                        it, getStringFromId(
                            it,
                            R.string.save_fail
                        )
                    )
                }
            }
            DialogHelper.dismissLongImageDialog() }
    }
}
