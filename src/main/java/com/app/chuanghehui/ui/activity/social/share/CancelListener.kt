/*
 * Click handler that closes the ShareDialog, unless AppUtils.isClickAllowed rejects the click.
 */
package com.app.chuanghehui.ui.activity.social.share

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class CancelListener(private val dialog: ShareDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        dialog.dismiss()

    }
}
