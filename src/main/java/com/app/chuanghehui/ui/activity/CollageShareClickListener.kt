/*
 * When tapped, opens the phone dialog for the activity's planId and hands it a ShareClickCallback
 * built around this listener.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CollageShareClickListener(internal val activity: ChhCollageDetailsActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showPhoneDialog(activity, activity.planId,ShareClickCallback(this))
    }
}
