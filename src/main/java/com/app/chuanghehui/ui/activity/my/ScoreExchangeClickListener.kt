/*
 * Handles the exchange button for a points-store item. It checks the shipping address for physical
 * goods, reports a pay click event, and then asks the activity to request the exchange, checking
 * the pay component first only when money is owed.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.activity.home.component.PayComponent

class ScoreExchangeClickListener(private val activity: ScoreExchangeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        //进行支付,先判断是否实物，如果是需要检查是否有地址栏
        if (activity.commodity!!.type == 1) {
            // An empty address stops the exchange before any tracking event is sent.
            if (activity.detailAddress.isEmpty()) {
                AppUtils.showCenteredIconToast(activity, "请填写收货地址", null)
                return
            }
        }
        val paySelect = activity.findViewById<PayComponent>(R.id.payCPoint).payMethod
        //商品支付埋点
        val commodity = activity.commodity!!
        val itemData = ItemData(
                id = commodity.id.toString(),
                title = commodity.name,
                oneclass_name = "积分商品",
                twoclass_name = paySelect
        )
        EventTracker2.reportPayButtonClick(itemData)

        val commodity2 = activity.commodity!!
        // Item price plus shipping decides the path: 0 + 0 skips the pay check, while 0 + 8 must
        // pass isPayAvailable before the exchange is requested.
        if (commodity2.final_price + commodity2.express_price > 0) {
            //校验了pay
            if (activity.findViewById<PayComponent>(R.id.payCPoint).isPayAvailable()) {
                //总价大于0调用
                activity.requestExchange()
            }
        } else {
            //总价小于等于0调用
            activity.requestExchange()
        }
    }
}
