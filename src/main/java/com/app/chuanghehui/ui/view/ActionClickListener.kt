/*
 * Click handler that, when AppUtils.isClickAllowed permits the click, dismisses the
 * recommend-invite dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal object ActionClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.dismissRecommendInviteDialog()
    }
}
