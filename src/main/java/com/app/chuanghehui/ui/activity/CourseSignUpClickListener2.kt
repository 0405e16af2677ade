/*
 * Handles the course sign-up button: it reports a tracking event, checks the name, mobile, company
 * and job fields in that order, and stops at the first failure. It then posts the sign-up and acts
 * on the returned order. priceRef holds the price the user last saw, in cents. It is shared with
 * the caller and updated in place when the server returns a different amount.
 */
package com.app.chuanghehui.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.activity.home.component.PayComponent
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.startActivity

class CourseSignUpClickListener2(private val activity:CourseSignUpActvity,private val priceRef:Ref.IntRef): View.OnClickListener {
    override fun onClick(view: View?) {
        // When this check fails, nothing else runs, not even the tracking event.
        if (!AppUtils.isClickAllowed())return

        //数据埋点
        val pageName = activity.schoolName
        val payMeNum = activity.findViewById<PayComponent>(R.id.payCSign).payMethod
        val id = activity.planId
        val courseName = activity.title
        // This event is sent before validation, so an allowed click is tracked even when the form
        // is then rejected.
        EventTracker2.reportPayButtonClick(ItemData(id,courseName,oneclass_name = pageName,twoclass_name = payMeNum))

        val name = activity.findViewById<EditText>(R.id.etName).text.trim().toString()
        if (TextUtils.isEmpty(name)) {
            val toast = Toast.makeText(activity, "请输入真实姓名", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        val mobile = activity.findViewById<EditText>(R.id.etMobile).text.trim().toString()
        // This returns with no toast of its own, so any message about a bad number has to come
        // from validateMobile.
        if (!activity.validateMobile(mobile)) {
            return
        }
        val company = activity.findViewById<EditText>(R.id.etCompany).text.trim().toString()
        if (TextUtils.isEmpty(company)) {
            val toast = Toast.makeText(activity, "请输入所在公司", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        val job = activity.findViewById<EditText>(R.id.etJob).text.trim().toString()
        // An empty job only shows a toast; the rest of the flow lives in the else branch.
        if (TextUtils.isEmpty(job)) {
            val toast = Toast.makeText(activity, "请输入任职公司职务", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            // The payment component is only checked for a paid price, so a price of 0 goes
            // straight to the request.
            if (priceRef.element != 0 && !activity.findViewById<PayComponent>(R.id.payCSign).isPayAvailable()) {
                return
            }
            // Both the success and the error callbacks dismiss this dialog.
            DialogHelper.showLoadingDialog(activity)

            activity.httpRequest(activity.apiStores.postCourseSignUpV2(id,mapOf(
                    "name" to name,
                    "mobile" to mobile,
                    "company" to company,
                    "job" to job,
                    "pay_type" to activity.findViewById<PayComponent>(R.id.payCSign).payMethod
            )),{
                DialogHelper.dismissLoadingDialog()
                // The order number is stored before the price comparison, so every branch below
                // can use it.
                activity.outTradeNo = it?.out_trade_no!!
                // The price is in cents, so 12345 is shown as "123.45元". After priceRef is
                // updated, the user has to click again, and the next click compares against the
                // new amount.
                if (it.price != priceRef.element) {
                    Toast.makeText(activity, "报名金额变动请重新报名", Toast.LENGTH_SHORT).show()
                    activity.findViewById<TextView?>(R.id.tvMoney)?.text = "${java.lang.String.format("%1.2f", it.price.toFloat() / 100)}元"
                    priceRef.element = it.price
                } else
                    if (it.price == 0) {
                        if (activity.fromCollage){
                            activity.startActivity<CollageResultActivity>(
                                    "payResult" to "1",
                                    "out_trade_no" to activity.outTradeNo,
                                    "is_full" to activity.feeType,
                                    "type" to "normal",
                                    "pay_type" to "")
                        }else{
                            activity.startActivity<PayResultActivity>(
                                    "payResult" to "1",
                                    "out_trade_no" to activity.outTradeNo,
                                    "is_full" to activity.feeType,
                                    "type" to "normal",
                                    "pay_type" to "")
                        }
                        // The sign-up screen closes only after the result screen has been started.
                        activity.finish()
                    } else {

                        // When the price matches and is above 0, the whole response goes to the
                        // payment component.
                        activity.findViewById<PayComponent>(R.id.payCSign).pay(it)
                    }
            },{
                DialogHelper.dismissLoadingDialog()
            })
        }
    }
}
