/*
 * Click handler that only consults AppUtils.isClickAllowed and takes no further action either way.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal object LoginGuardClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
    }
}
