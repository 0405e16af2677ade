/*
 * Handles a click by calling AppUtils.isClickAllowed and then returning either way.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

object NoopClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
    }
}
