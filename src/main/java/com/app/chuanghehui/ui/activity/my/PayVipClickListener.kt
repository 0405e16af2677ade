/*
 * Handles the pay button on the VIP purchase screen. After the click-rate check it reports the
 * click along with the chosen pay method. It refuses a zero total and starts the purchase only
 * when the pay component says payment is available.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.activity.home.component.PayComponent

class PayVipClickListener(
    private val activity: PayVIPGroupActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        val payMethod = activity.findViewById<PayComponent>(R.id.payCGroup).payMethod
        EventTracker2.reportPayButtonClick(ItemData(activity.cardId.toString(), activity.cardName, twoclass_name = payMethod))
        // The total is the unit price times the year count read from tv_yearnum; for example, a
        // price of 0 times 3 years gives 0 and shows the toast.
        if (activity.price * activity.findViewById<TextView>(R.id.tv_yearnum).text.toString().toInt() <= 0) {
            AppUtils.showActivityIconToast(activity, "金额为0，无法支付", null)
            return
        }

        if (activity.findViewById<PayComponent>(R.id.payCGroup).isPayAvailable()) {
            activity.buyMember()
        }
    }
}
