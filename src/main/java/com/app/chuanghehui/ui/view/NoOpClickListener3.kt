/*
 * Click listener that calls AppUtils.isClickAllowed and then does nothing, whatever the result.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

object NoOpClickListener3 : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
    }
}
