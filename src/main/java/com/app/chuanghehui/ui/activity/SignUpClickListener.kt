/*
 * Drives the group sign-up button. It throttles taps, reports the pay click, then checks name,
 * mobile, company and job in that order, stopping at the first failure. For a free plan, or when
 * the pay component is ready, it posts the form to joinGroup. The reply then either updates the
 * shown price, opens the result page, or starts payment. The shared originalPrice ref keeps the
 * last confirmed price between taps.
 */
package com.app.chuanghehui.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.activity.home.component.PayComponent
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class SignUpClickListener(private val activity: CourseSignUpGroupActvity, private val originalPrice: Ref.IntRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val schoolName = activity.schoolName
        val tracker = EventTracker2
        val payMethod = activity.findViewById<PayComponent>(R.id.payCSign).payMethod
        val plainId = activity.planId
        val cardName = activity.cardName
        val itemData = ItemData(plainId, cardName, null, schoolName, null, payMethod, "是")
        // The click is reported before validation, so taps that fail a field check are tracked
        // too.
        tracker.reportPayButtonClick(itemData)
        when {
            TextUtils.isEmpty(activity.findViewById<EditText>(R.id.etName).text.trim().toString()) -> {
                activity.toast("请输入真实姓名")
            }
            // No toast is shown here for an invalid mobile number.
            !activity.validateMobile(activity.findViewById<EditText>(R.id.etMobile).text.trim().toString()) -> return
            TextUtils.isEmpty(activity.findViewById<EditText>(R.id.etCompany).text.trim().toString()) -> {
                activity.toast("请输入所在公司")
            }
            TextUtils.isEmpty(activity.findViewById<EditText>(R.id.etJob).text.trim().toString()) -> {
                activity.toast("请输入任职公司职务")
            }
            // A plan whose original price is 0 is submitted even when payment is unavailable;
            // otherwise an unavailable pay component makes the tap do nothing.
            originalPrice.element == 0 || activity.findViewById<PayComponent>(R.id.payCSign).isPayAvailable() -> {
                DialogHelper.showLoadingDialog(this.activity)
                activity.httpRequest(activity.getApiStores().joinGroup(
                    mapOf("plan_id" to this.activity.intent.getStringExtra("plan_id"),
                        "name" to this.activity.findViewById<EditText>(R.id.etName).text.trim().toString(),
                        "mobile" to this.activity.findViewById<EditText>(R.id.etMobile).text.trim().toString(),
                        "company" to this.activity.findViewById<EditText>(R.id.etCompany).text.trim().toString(),
                        "job" to this.activity.findViewById<EditText>(R.id.etJob).text.trim().toString(),
                        "pay_type" to this.activity.findViewById<PayComponent>(R.id.payCSign).payMethod,
                        "goods_id" to this.activity.cardId,
                        "group_role" to this.activity.groupRole,
                        "price" to this.activity.price,
                        "group_activity_id" to this.activity.groupActivityId,
                        "goods_name" to "" + this.activity.cardName)
                ), {

                    DialogHelper.dismissLoadingDialog()
                    // The reply must carry out_trade_no; the !! throws if the response or the
                    // field is null.
                    activity.outTradeNo = it?.out_trade_no!!
                    // When the server price differs from the stored one, nothing is paid. The new
                    // price is shown and saved, so the next tap at that price goes through.
                    if (it.price != originalPrice.element) {
                        activity.toast("报名金额变动请重新报名")
                        val tv_money = activity.findViewById<TextView>(R.id.tvMoney)
                        // Prices are in cents, so 1990 becomes "19.90元".
                        tv_money.text = String.format("%1.2f", it.price.toFloat() / 100) + "元"
                        originalPrice.element = it.price
                    } else {
                        // A zero server price skips payment and opens the result page with the
                        // trade number.
                        if (it.price == 0) {
                            activity.startActivity<PayResultActivity>(Pair("payResult", "1"), Pair("out_trade_no", this.activity.outTradeNo), Pair("is_full", this.activity.isFull), Pair("type", "normal"), Pair("pay_type", this.activity.findViewById<PayComponent>(R.id.payCSign).payMethod))
                        } else {
                            activity.findViewById<PayComponent>(R.id.payCSign).pay(it)
                        }
                    }

                },
                {
                    // On failure only the loading dialog is closed, and the form keeps what was
                    // entered.
                    DialogHelper.dismissLoadingDialog()
                })
            }
        }
    }
}
