/*
 * Shared, stateless click handler: every tap dismisses the invite-code dialog through
 * DialogHelper.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

internal object DefaultClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        DialogHelper.dismissInviteCodeDialog()
    }
}
