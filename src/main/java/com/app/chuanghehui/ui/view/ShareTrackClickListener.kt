/*
 * Singleton click handler that dismisses the image-and-text dialog through DialogHelper when
 * AppUtils.isClickAllowed returns true.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal object ShareTrackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isClickAllowed()) {
            DialogHelper.dismissImageTextDialog()
        }
    }
}
