/*
 * Collects a user's sign-up details for a course plan and shows either a registration fee or a
 * tuition amount, depending on the fee type passed in the intent. onCreate reads the extras, fills
 * the form from the stored user info, formats the amount and passes the order details to payCSign.
 * The next button checks the phone number before handing control to CourseSignUpClickListener2. A
 * SearchResult2 event, received through the EventBus registration made in onCreate and removed in
 * onDestroy, asks the server for the result of outTradeNo and opens PayResultActivity with success
 * or failure; while outTradeNo is null the event does nothing.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.SearchResult2
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_course_sign_up.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class CourseSignUpActvity : BaseActivity(){
    internal var outTradeNo:String? = null
    internal var fromCollage = false
    internal var title:String = ""
    internal var planId:String = "0"
    internal var schoolName:String = ""
    internal var feeType:Int = 0
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_sign_up)
        setStatusBarColor()
        EventBus.getDefault().register(this)
        // A feeType of 0 takes the sign-up fee path and 1 takes the tuition path; any other value
        // keeps the layout's default title and label.
        feeType = intent.getIntExtra("is_full", 0)
        // These three extras are required, because a missing one throws when the activity is
        // created.
        planId = intent.getStringExtra("plan_id")!!
        title = intent.getStringExtra("title")!!
        schoolName = intent.getStringExtra("school_name")!!
        var money:Int = intent.getIntExtra("money", 0)
        if(feeType == 0){
            // The "collage" extra only changes the title and leaves llpay as laid out; otherwise
            // the pay section is hidden when money is 0.
            if(intent.hasExtra("collage")){
                fromCollage = true
                toolbarTitleTv?.text = "在线申请"
            }else if(money == 0){
                toolbarTitleTv?.text = "完善报名信息"
                llpay?.visibility  = View.GONE
            }else{
                toolbarTitleTv?.text = "完善报名信息"
                llpay?.visibility  = View.VISIBLE
            }
            tv_feeType.text = "报名费"
        }else if(feeType == 1){
            toolbarTitleTv?.text = "支付学费"
            tv_feeType.text = "学费"
            tv_feeType.setTextColor(resources.getColor(R.color.colorMask))
        }
        toolBar?.setNavigationOnClickListener{
          finish()
        }
        etMobile.setText(UserController.getUserInfo().user.mobile)
        etCompany.setText(UserController.getUserInfo().user.company)
        etJob.setText(UserController.getUserInfo().user.job)
        tvMoney?.let{
            // money is read as cents and shown with two decimals, so 12345 becomes "123.45元".
            var share:String = String.format("%1.2f",money.toFloat() / 100)
            it.setText("$share" + "元")
        }
        payCSign.setOrderInfo(schoolName,planId!!,title)
        tvNext?.setOnClickListener{
          if(!validateMobile(etMobile.text.toString())){
                return@setOnClickListener
            }
            // money is wrapped in an IntRef so the listener receives a mutable holder instead of
            // the plain value.
            CourseSignUpClickListener2(this, kotlin.jvm.internal.Ref.IntRef().apply { element = money }).onClick(it)

        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode:Int, event:KeyEvent):Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            // Returning false after finish reports the back key as not consumed.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    @Subscribe
    fun onPaySuccessfullyEvent(event:SearchResult2) {
        outTradeNo?.let{
            DialogHelper.showLoadingDialog(this)
            httpRequest(apiStores.postCheckPayResult(mapOf(Pair("out_trade_no",it),
                    Pair("pay_type",payCSign.payMethod))), {
                DialogHelper.dismissLoadingDialog()
                // A null response or any is_success other than 1 opens the failure result; only
                // is_success == 1 opens the success result. Both branches pass the same extras and
                // then close this screen.
                if(it == null || it.is_success != 1){
                    startActivity<PayResultActivity>("payResult" to "0",
                            "out_trade_no" to outTradeNo,
                            "is_full" to feeType,
                            "type" to "normal",
                            "plan_id" to planId,
                            "pay_type" to payCSign.payMethod)
                    finish()
                }else{
                    startActivity<PayResultActivity>("payResult" to "1",
                            "out_trade_no" to outTradeNo,
                            "is_full" to feeType,
                            "type" to "normal",
                            "plan_id" to planId,
                            "pay_type" to payCSign.payMethod)
                    finish()
                }
            }, {
                // If the request fails, only the dialog is dismissed and the user stays on this
                // screen.
                DialogHelper.dismissLoadingDialog()
            })
        }
    }

    override  fun onResume() {
        super.onResume()
        // A phone number that is already filled in, for example from the stored user info, is
        // locked against editing whenever the screen resumes.
        if (etMobile.text.length > 0) {
            etMobile.isFocusable = false
            etMobile.isFocusableInTouchMode = false
        }
    }

    internal fun validateMobile(mobile:String):Boolean {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_SHORT).show()
            return false
        }
        // The checks run in order: empty, then shorter than 11, then the pattern. The pattern
        // needs a 1, one character from the bracket class and exactly nine more digits, so
        // "13812345678" passes and any 12-digit input fails.
        if (mobile!!.length < 11) {
            Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_SHORT).show()
            return false
        } else {
            val pattern = Pattern.compile("^(1[3,4,5,6,8,7,9])\\d{9}$")
            val matcher = pattern.matcher(mobile)
            if (!matcher.matches()) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }
}
