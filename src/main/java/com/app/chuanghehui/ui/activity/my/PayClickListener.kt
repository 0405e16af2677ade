/*
 * Handles the pay button on the membership purchase screen by reading state from the hosting
 * PayVIPActivity and its views at click time. A click that passes the click check is first
 * reported to analytics with the selected pay method. It is then checked for a positive total and
 * passed through the pay component's availability check before activity.buyMember() runs.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.activity.home.component.PayComponent

// 会员购买页面的支付按钮点击监听器：
//  1. 点击检查未通过时直接忽略。
//  2. 上报埋点：支付方式与学习卡信息，类型"学习卡"。
//  3. 年数 × 单价不大于 0 时提示无法支付并返回。
//  4. 支付组件校验通过后调用 activity.buyMember() 发起购买。
internal class PayClickListener(private val activity: PayVIPActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return

        // 上报购买按钮点击埋点
        val payMethod = activity.findViewById<PayComponent>(R.id.payCVip).payMethod
        // Analytics is sent before the amount and availability checks, so it is reported even when
        // those checks stop the purchase.
        EventTracker2.reportPayButtonClick(
            ItemData(
                id = activity.cardId.toString(),
                title = activity.cardName,
                oneclass_name = "学习卡",
                twoclass_name = payMethod
            )
        )

        // 创建订单前校验金额：金额为0时阻止支付
        val total = activity.price * activity.findViewById<TextView>(R.id.tv_yearnum).text.toString().toInt()
        if (total <= 0) {
            AppUtils.showActivityIconToast(activity, "金额为0，无法支付", null)
            return
        }

        // 支付组件校验通过后才发起购买
        val hasPurchase = activity.findViewById<PayComponent>(R.id.payCVip).isPayAvailable()
        if (hasPurchase) {
            activity.buyMember()
        }
    }
}
