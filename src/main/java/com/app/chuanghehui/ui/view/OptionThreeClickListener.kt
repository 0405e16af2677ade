/*
 * Sends option 3 with an empty string to the ShareDialog callback on an allowed click.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class OptionThreeClickListener(private val owner: ShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        owner.callback.onCallback(3, "")
    }
}
