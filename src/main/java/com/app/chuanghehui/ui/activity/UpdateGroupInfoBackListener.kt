/*
 * When tapped, ignores taps that AppUtils.isClickAllowed rejects and otherwise finishes
 * UpdateGroupInfoActivity, which closes the screen.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class UpdateGroupInfoBackListener(private val activity: UpdateGroupInfoActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.finish()
    }
}
