/*
 * Click handler on the score store detail screen that opens customer service from the activity,
 * unless the click is refused by the click-rate check.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.startCustomerService

class ScoreStoreBackClickListener(
    private val activity: ScoreStoreDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        activity.startCustomerService()
    }
}
