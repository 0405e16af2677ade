/*
 * Raises the year count shown in the activity's text view by one on each allowed tap, then has the
 * activity recompute its prices.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class PayVipYearIncrementListener(private val activity: PayVIPActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        val currentValue = activity.findViewById<TextView>(R.id.tv_yearnum).text.toString().toInt()
        // The count stops at 50, so 49 becomes 50 but 50 stays unchanged and prices are not
        // refreshed.
        if (currentValue < 50) {
            activity.findViewById<TextView>(R.id.tv_yearnum).text =
                    (activity.findViewById<TextView>(R.id.tv_yearnum).text.toString().toInt() + 1).toString()
            activity.refreshPrices()
        }
    }
}
