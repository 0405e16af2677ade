/*
 * Fills the order detail screen of OrderDetailActivity once an OrderDetailBean arrives, acting as
 * a one-argument callback. It binds the commodity list and header fields, adds price totals into
 * fields on the activity, and wires the cancel and pay buttons. It then branches on payStatus, and
 * inside that on pre-sale and group-buy data, to choose which rows, texts, colours and buttons are
 * shown. For the pending-payment, open group-buy and tail-payment states it can start a countdown
 * timer, which is stored in the activity's countDownTimer field. The listeners and timers are
 * given this object, not the activity itself.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.GroupMemberAdapter
import com.app.chuanghehui.adapter.OrderCommodityAdapter
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.add2
import com.app.chuanghehui.commom.utils.subtract2
import com.app.chuanghehui.model.OrderDetailBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements the function type (OrderDetailBean?) -> Unit, so an instance can be passed wherever a
 * callback taking the loaded bean is expected. The outer activity supplies every view and the
 * mutable price and timer fields written here.
 */
class OrderDetailActivityGetOrderDetailClosure(private val outer: OrderDetailActivity) : (OrderDetailBean?) -> Unit {
    /**
     * The listeners and timers built below are handed this closure, and this property gives them a
     * way back to the activity.
     */
    internal val activity: OrderDetailActivity get() = outer

    override fun invoke(orderDetailBean: OrderDetailBean?) {
        // The remark uses a safe call, but the !! on the commodities argument throws if the bean
        // is null, so a null delivery ends the method here. Past this line the bean is treated as
        // non-null.
        outer.findViewById<RecyclerView>(R.id.commoditiesRecy).adapter =
            OrderCommodityAdapter(outer, orderDetailBean?.remark ?: "", orderDetailBean!!.commodities, OrderDetailActivityGetOrderDetailClosure1x1)
        outer.findViewById<TextView>(R.id.orderNumTV).text = "订单编号：${orderDetailBean.orderNumber}"
        outer.findViewById<TextView>(R.id.createdAtTV).text = "下单时间：${orderDetailBean.createdAt}"
        // Only the exact value "balance" maps to the balance label; any other payType, null
        // included, is shown as WeChat pay.
        val payWay = when (orderDetailBean.payType) {
            "balance" -> "余额支付"
            else -> "微信支付"
        }
        outer.findViewById<TextView>(R.id.payWayTV).text = "支付方式：$payWay"
        outer.findViewById<TextView>(R.id.payAtTV).text = "支付时间：${orderDetailBean.payAt}"

        // Each commodity's price is added into depositPrice with add2, and its payPrice into
        // totalPrice. The sums start from whatever the activity fields already hold, because this
        // method never resets them.
        for (commodity in orderDetailBean.commodities) {
            outer.depositPrice = outer.depositPrice.add2(commodity.price)
            outer.totalPrice = outer.totalPrice.add2(commodity.payPrice)
        }
        // The tail amount is depositPrice minus totalPrice, then minus couponPrice, chained
        // through subtract2 in that order.
        outer.tailPrice = outer.depositPrice.subtract2(outer.totalPrice).subtract2(orderDetailBean.couponPrice)

        // The total row shows the summed depositPrice, and the savings row shows tailPrice with a
        // minus sign in front.
        outer.findViewById<TextView>(R.id.totalPriceTV).text = "¥${outer.depositPrice}"
        outer.findViewById<TextView>(R.id.saveTotalPriceTV).text = "-¥${outer.tailPrice}"
        outer.findViewById<TextView>(R.id.couponPriceTV).text = "-¥${orderDetailBean.couponPrice}"

        // Both buttons get listeners that hold this closure and the bean. The open group-buy
        // branch below replaces the pay button's listener.
        outer.findViewById<TextView>(R.id.cancelTV).setOnClickListener(CancelOrderClickListener(this, orderDetailBean))
        outer.findViewById<TextView>(R.id.payNowTV).setOnClickListener(OrderDetailClickListener(this, orderDetailBean))

        // Statuses other than the five handled here, null included, change nothing further, so
        // visibility stays as the layout or an earlier call left it.
        when (orderDetailBean.payStatus) {
            "success" -> {
                outer.findViewById<TextView>(R.id.payTimeTV).visibility = View.GONE
                outer.findViewById<RelativeLayout>(R.id.bottomButtonRL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.groupOnTipLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.membersLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.payInfoLL).visibility = View.VISIBLE
                outer.findViewById<TextView>(R.id.payStatusTV).text = "已支付"

                // A paid pre-sale order shows both the deposit and the tail payment blocks. Here
                // showPaymentInfo is given the marker "实", while the unpaid tail states pass "需".
                if (orderDetailBean.preSale != null) {
                    outer.showPaymentInfo(orderDetailBean, "实")
                    outer.findViewById<LinearLayout>(R.id.tailPayInfoLL).visibility = View.VISIBLE
                    outer.findViewById<LinearLayout>(R.id.payInfoLL).visibility = View.VISIBLE
                    outer.findViewById<TextView>(R.id.payTimeTV).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.bottomButtonRL).visibility = View.GONE
                    // Safe calls mean a missing orders or tail entry yields null, which falls to
                    // the WeChat label like any non-balance type.
                    val tailPayType = orderDetailBean.orders?.tail?.payType
                    val tailPayWay = if (tailPayType == "balance") {
                        "余额支付"
                    } else {
                        "微信支付"
                    }
                    outer.findViewById<TextView>(R.id.tailPayWayTV).text = "支付方式（尾款）：$tailPayWay"
                    // If orders or tail is null, the string template prints the literal text null
                    // in place of the time.
                    outer.findViewById<TextView>(R.id.tailPayAtTV).text = "支付时间（尾款）：${orderDetailBean.orders?.tail?.payAt}"
                    outer.findViewById<TextView>(R.id.depositPriceTitleTV).text = "已付定金"
                    outer.findViewById<TextView>(R.id.tailPriceTitleTV).text = "已付尾款"
                    outer.findViewById<TextView>(R.id.totalTitleTV).setTextColor(Color.parseColor("#CCCCCC"))
                    outer.findViewById<TextView>(R.id.totalPriceTV).setTextColor(Color.parseColor("#CCCCCC"))
                    outer.findViewById<TextView>(R.id.tailPriceTV).setTextColor(Color.parseColor("#ff333333"))
                } else {
                    // A paid order without pre-sale hides the coupon, deposit and tail rows.
                    outer.findViewById<RelativeLayout>(R.id.couponPriceRL).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.depositPriceRL).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.tailPriceRL).visibility = View.GONE
                    outer.findViewById<LinearLayout>(R.id.tailPayInfoLL).visibility = View.GONE
                }

                if (orderDetailBean.groupon != null) {
                    // Only "success", "active" and "draft" are handled; any other group status
                    // keeps the plain paid text set above.
                    when (orderDetailBean.groupon.status) {
                        "success" -> {
                            outer.findViewById<TextView>(R.id.payTimeTV).visibility = View.GONE
                            outer.findViewById<TextView>(R.id.membersTipsTV).visibility = View.GONE
                            outer.findViewById<TextView>(R.id.payStatusTV).text = "交易成功（${orderDetailBean.groupon.maxCount}人拼）"
                        }
                        "active",
                        "draft" -> {
                            outer.findViewById<TextView>(R.id.payTimeTV).visibility = View.VISIBLE
                            outer.findViewById<TextView>(R.id.membersTipsTV).visibility = View.VISIBLE
                            outer.findViewById<TextView>(R.id.payStatusTV).text = "团购还未成功（${orderDetailBean.groupon.maxCount}人拼）"
                            outer.findViewById<RelativeLayout>(R.id.bottomButtonRL).visibility = View.VISIBLE
                            outer.findViewById<TextView>(R.id.cancelTV).visibility = View.GONE
                            outer.findViewById<TextView>(R.id.payNowTV).visibility = View.VISIBLE
                            outer.findViewById<TextView>(R.id.payNowTV).text = "邀请好友"
                            // Replaces the listener set before the status switch, so the pay
                            // button now runs the invite action instead of payment.
                            outer.findViewById<TextView>(R.id.payNowTV).setOnClickListener(OrderDetailClickListener2(this, orderDetailBean))
                            // Remaining milliseconds until the group expires, measured against the
                            // device clock. The value is negative if expireAt has already passed.
                            val endTime =
                                AppUtils.getDateTimeFormat().parse(orderDetailBean.groupon.expireAt).time - System.currentTimeMillis()
                            // The same remaining time goes into both of the first two arguments,
                            // with a 1000 ms tick. Assigning countDownTimer drops the field's
                            // previous reference, and this method does not cancel that earlier
                            // timer.
                            outer.countDownTimer = GroupBuyCountdownTimer(this, orderDetailBean, endTime, endTime, 1000)
                            outer.countDownTimer?.start()
                        }
                    }

                    if (orderDetailBean.groupon.members.isNotEmpty()) {
                        outer.findViewById<LinearLayout>(R.id.membersLL).visibility = View.VISIBLE
                        // The members are copied into a new list so the padding below does not add
                        // to the bean's own list.
                        val groupMembers = ArrayList<OrderDetailBean.GroupOn.Member>()
                        groupMembers.addAll(orderDetailBean.groupon.members)
                        // Pad the list with empty members up to the group size
                        if (groupMembers.size < orderDetailBean.groupon.maxCount) {
                            // Example: maxCount 3 with 1 real member adds 2 blank Member()
                            // entries, giving the adapter 3 slots. With maxCount or more members,
                            // nothing is added or removed.
                            val n = orderDetailBean.groupon.maxCount - groupMembers.size
                            for (i in 1..n) {
                                groupMembers.add(OrderDetailBean.GroupOn.Member())
                            }
                        }
                        outer.findViewById<RecyclerView>(R.id.membersRecy).adapter = GroupMemberAdapter(outer, groupMembers)
                    } else {
                        // An empty members list hides the member section.
                        outer.findViewById<LinearLayout>(R.id.membersLL).visibility = View.GONE
                    }
                }

                outer.findViewById<ImageView>(R.id.payStatusIV).setImageResource(R.drawable.ic_pay_status_waiting)
                // The amount shown is the bean's price, wrapped in a coloured HTML span and
                // rendered through Html.fromHtml.
                outer.findViewById<TextView>(R.id.realTotalPriceTV).text = Html.fromHtml("实付款: ${AppUtils.wrapWithColorHtml("¥${orderDetailBean.price}", "#ff4400")}")
            }
            "wait" -> {
                outer.findViewById<ImageView>(R.id.payStatusIV).setImageResource(R.drawable.ic_pay_status_paid)
                outer.findViewById<TextView>(R.id.payStatusTV).text = "待支付"
                outer.findViewById<LinearLayout>(R.id.payInfoLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.groupOnTipLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.tailPayInfoLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.membersLL).visibility = View.GONE
                outer.findViewById<TextView>(R.id.payTimeTV).visibility = View.VISIBLE
                outer.findViewById<RelativeLayout>(R.id.bottomButtonRL).visibility = View.VISIBLE
                // The coupon row is hidden for every pending order, whatever the pre-sale and
                // group branches below do.
                outer.findViewById<RelativeLayout>(R.id.couponPriceRL).visibility = View.GONE

                // For a pending pre-sale order, the deposit and tail prices come from the orders
                // sub-objects, with the deposit in red and the tail in grey. The amount due is
                // payPrice rather than price.
                if (orderDetailBean.preSale != null) {
                    outer.findViewById<RelativeLayout>(R.id.couponPriceRL).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.depositPriceRL).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.tailPriceRL).visibility = View.VISIBLE
                    outer.findViewById<TextView>(R.id.tailPriceTitleTV).setTextColor(Color.parseColor("#CCCCCC"))
                    outer.findViewById<TextView>(R.id.tailPriceTV).setTextColor(Color.parseColor("#CCCCCC"))
                    outer.findViewById<TextView>(R.id.depositPriceTV).setTextColor(Color.parseColor("#ff0000"))
                    outer.findViewById<TextView>(R.id.depositPriceTV).text = "¥${orderDetailBean.orders?.deposit?.price}"
                    outer.findViewById<TextView>(R.id.tailPriceTV).text = "¥${orderDetailBean.orders?.tail?.price}"
                    outer.findViewById<TextView>(R.id.realTotalPriceTV).text = Html.fromHtml("需付款: ${AppUtils.wrapWithColorHtml("¥${orderDetailBean.payPrice}", "#ff0000")}")
                } else {
                    outer.findViewById<RelativeLayout>(R.id.couponPriceRL).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.depositPriceRL).visibility = View.GONE
                    outer.findViewById<RelativeLayout>(R.id.tailPriceRL).visibility = View.GONE
                    outer.findViewById<TextView>(R.id.realTotalPriceTV).text = Html.fromHtml("需付款: ${AppUtils.wrapWithColorHtml("¥${orderDetailBean.price}", "#ff0000")}")
                }

                // A pending group order overrides the status text so that it shows the group size.
                if (orderDetailBean.groupon != null) {
                    outer.findViewById<RelativeLayout>(R.id.couponPriceRL).visibility = View.GONE
                    outer.findViewById<TextView>(R.id.payStatusTV).text = "商品还未支付（${orderDetailBean.groupon.maxCount}人拼）"
                    outer.findViewById<LinearLayout>(R.id.groupOnTipLL).visibility = View.GONE
                }

                // The payment countdown starts only when the order carries an expireAt; without
                // one, no timer is created.
                if (orderDetailBean.expireAt != null) {
                    val endTime =
                        AppUtils.getDateTimeFormat().parse(orderDetailBean.expireAt).time - System.currentTimeMillis()
                    outer.countDownTimer = PayCountdownTimer(this, endTime, endTime, 1000)
                    outer.countDownTimer?.start()
                }
            }
            "expire" -> {
                // An expired order hides every action and payment block and shows only the price
                // that was due.
                outer.findViewById<ImageView>(R.id.payStatusIV).setImageResource(R.drawable.ic_pay_status_closed)
                outer.findViewById<TextView>(R.id.payTimeTV).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.payInfoLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.groupOnTipLL).visibility = View.GONE
                outer.findViewById<RelativeLayout>(R.id.bottomButtonRL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.tailPayInfoLL).visibility = View.GONE
                outer.findViewById<LinearLayout>(R.id.membersLL).visibility = View.GONE
                outer.findViewById<TextView>(R.id.payStatusTV).text = "已过期"
                outer.findViewById<TextView>(R.id.realTotalPriceTV).text = Html.fromHtml("需付款: ${AppUtils.wrapWithColorHtml("¥${orderDetailBean.price}", "#ff0000")}")
            }
            "tail_pay" -> {
                // If orders or deposit is null, the status text prints the literal null for the
                // deposit amount.
                outer.findViewById<TextView>(R.id.payStatusTV).text = "已付定金¥${orderDetailBean.orders?.deposit?.price}，待付尾款"
                // The tail_wait branch disables this button, so this state turns it back on and
                // gives it the active background.
                outer.findViewById<TextView>(R.id.payNowTV).isEnabled = true
                outer.findViewById<TextView>(R.id.payNowTV).setBackgroundResource(R.drawable.bg_pay_now_tv_418)
                outer.showPaymentInfo(orderDetailBean, "需")
                // The null check on payEndAt lets the next statement pass it to parse without a
                // safe call. With no pay deadline, no timer starts.
                if (orderDetailBean.preSale?.payEndAt != null) {
                    val endTime =
                        AppUtils.getDateTimeFormat().parse(orderDetailBean.preSale.payEndAt).time - System.currentTimeMillis()
                    // Counts down to the tail-payment deadline, using the same remaining time and
                    // 1000 ms tick pattern as the other timers.
                    outer.countDownTimer = TailPayCountdownTimer(this, endTime, endTime, 1000)
                    outer.countDownTimer?.start()
                }
            }
            "tail_wait" -> {
                outer.findViewById<TextView>(R.id.payStatusTV).text = "已付定金"
                // Before the tail window opens, the pay button is disabled and given the inactive
                // background.
                outer.findViewById<TextView>(R.id.payNowTV).isEnabled = false
                outer.findViewById<TextView>(R.id.payNowTV).setBackgroundResource(R.drawable.bg_pay_now_tv_417)
                // Both ends of the window, preSale.preEndAt and preSale.payEndAt, are parsed with
                // the app's date-time format. Each is then shown as month.day hour:minute.
                val format = SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)
                outer.findViewById<TextView>(R.id.payTimeTV).text = "支付尾款时间 ${format.format(AppUtils.getDateTimeFormat().parse(orderDetailBean.preSale?.preEndAt))} - ${format.format(AppUtils.getDateTimeFormat().parse(orderDetailBean.preSale?.payEndAt))}"
                outer.showPaymentInfo(orderDetailBean, "需")
            }
        }
    }

}
