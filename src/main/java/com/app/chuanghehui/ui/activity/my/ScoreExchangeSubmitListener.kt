package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * activity is a public val so that ScoreExchangeAddressCallback can write the chosen address back
 * through owner.activity.
 */
internal class ScoreExchangeSubmitListener(val activity: ScoreExchangeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Prefills the dialog with the activity's current receiver name, mobile, area and detail
        // address.
        DialogHelper.showAddressDialog(activity, activity.receiverName, activity.mobile, activity.area, activity.detailAddress, ScoreExchangeAddressCallback(this))
    }
}
