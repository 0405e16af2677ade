/*
 * A stateless, shared click handler that closes the two-button dialog through
 * DialogHelper.dismissTwoButtonDialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

object CancelClickListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelper.dismissTwoButtonDialog()
    }

}
