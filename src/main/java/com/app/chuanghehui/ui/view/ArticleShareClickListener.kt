/*
 * Singleton click handler that dismisses the admission letter dialog through DialogHelper when
 * AppUtils.isClickAllowed returns true; otherwise the tap does nothing.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal object ArticleShareClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isClickAllowed()) {
            DialogHelper.dismissAdmissionLetterDialog()
        }
    }
}
