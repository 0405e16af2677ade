/*
 * Collects sign-up details and payment for a group course, then confirms the payment with the
 * server. onCreate reads the intent extras into the fields, prefills contact fields from the
 * stored user, sets up the payment component and gives the money amount to SignUpClickListener.
 * When a SearchResult2 event arrives on EventBus, onPaySuccessfullyEvent checks the order
 * identified by outTradeNo and opens PayResultActivity with the outcome. validateMobile is the
 * shared phone-number check that shows a toast for each failing case.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.ui.activity.home.component.PayComponent
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import java.util.regex.Pattern

class CourseSignUpGroupActvity: BaseActivity() {
    /**
     * 0 shows the registration-fee screen, 1 shows the tuition screen; it is also passed on to
     * PayResultActivity.
     */
    internal var isFull = 0
    internal var cardId = 0
    /**
     * Order number checked after payment; while it is null, payment events are ignored.
     */
    internal var outTradeNo: String? = null
    private var groupType: Int = 0
    internal var price = ""
    internal var groupRole = ""
    internal var groupActivityId = ""
    internal var planId = ""
    internal var cardName = ""
    private var pendingNote = ""
    internal var schoolName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_sign_up_group)
        setStatusBarColor()
        // Paired with unregister in onDestroy, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().register(this)
        isFull = intent.getIntExtra("is_full", 0)
        groupType = intent.getIntExtra("group_type", 0)
        findViewById<PayComponent>(R.id.payCSign).payMethod = intent.getStringExtra("payType").orEmpty()
        price = intent.getFloatExtra("price", 0f).toString()
        cardId = intent.getIntExtra("cardId", 0)
        groupRole = intent.getStringExtra("group_role")
        planId = intent.getStringExtra("plan_id").toString()
        schoolName = intent.getStringExtra("school_name")
        // The group activity id is read only for group type 1; otherwise it stays empty.
        if (groupType == 1) {
            groupActivityId = intent.getStringExtra("group_activity_id")
        }
        // Without the extra, cardName keeps its empty default, which setOrderInfo then receives.
        if (intent.hasExtra("cardName")) {
            cardName = intent.getStringExtra("cardName")
        }

        if (isFull == 0) {
            findViewById<TextView>(R.id.toolbarTitleTv)?.text = "完善报名信息"
            findViewById<TextView>(R.id.tv_feeType).text = "报名费"
        } else if (isFull == 1) {
            findViewById<TextView>(R.id.toolbarTitleTv)?.text = "支付学费"
            findViewById<TextView>(R.id.tv_feeType).text = "学费"
            findViewById<TextView>(R.id.tv_feeType).setTextColor(resources.getColor(com.tencent.qcloud.ui.R.color.colorMask))
        }

        findViewById<Toolbar>(R.id.toolBar)?.setNavigationOnClickListener(FinishClickListener(this))
        findViewById<EditText>(R.id.etMobile).setText(UserController.getUserInfo().user.mobile)
        findViewById<EditText>(R.id.etCompany).setText(UserController.getUserInfo().user.company)
        findViewById<EditText>(R.id.etJob).setText(UserController.getUserInfo().user.job)

        // The amount is in hundredths: 12345 is shown as "123.45元", and 0 hides the payment
        // section.
        val money = intent.getIntExtra("money", 0)
        if (money == 0) {
            findViewById<LinearLayout>(R.id.llpay)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llpay)?.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvMoney)?.text = String.format("%1.2f", money.toFloat() / 100) + "元"

        findViewById<PayComponent>(R.id.payCSign).setOrderInfo(schoolName, planId, cardName, "是")

        // The amount is passed wrapped in an IntRef together with this activity.
        findViewById<TextView>(R.id.tvNext)?.setOnClickListener(SignUpClickListener(this,kotlin.jvm.internal.Ref.IntRef().apply { element = money }))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                finish()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 报名支付验证
     */
    @Subscribe
    fun onPaySuccessfullyEvent(event: SearchResult2){
        // Confirms the order only when an order number exists, using the pay method currently
        // selected in the payment component.
        outTradeNo?.let {
            DialogHelper.showLoadingDialog(this)
            httpRequest(getApiStores().getGroupcheck(it, findViewById<PayComponent>(R.id.payCSign).payMethod), {
                DialogHelper.dismissLoadingDialog()
                val parser = JsonParser()
                // A null body leaves the loading dialog closed and does nothing else.
                if (it == null) return@httpRequest
                if (parser.parse(it.toString()).isJsonObject) {
                    val jsonObj = parser.parse(it.toString()).asJsonObject
                    val isSuccess = jsonObj["is_success"]
                    // is_success 1 opens the result screen with payResult "1" and closes this one.
                    // Any other value opens it with "0" and keeps this screen, so the user can
                    // come back to it.
                    if (isSuccess.asInt == 1) {
                        toastCenter(getStringFromId(R.string.signup_success))
                        startActivity<PayResultActivity>("payResult" to "1", "out_trade_no" to outTradeNo,"is_full" to isFull,"plan_id" to planId,"type" to "group","pay_type" to findViewById<PayComponent>(R.id.payCSign).payMethod)
                        finish()
                    } else {
                        startActivity<PayResultActivity>("payResult" to "0", "out_trade_no" to outTradeNo,"is_full" to isFull,"plan_id" to planId,"type" to "group","pay_type" to findViewById<PayComponent>(R.id.payCSign).payMethod)
                    }
                }
            }, {
                // On request failure only the loading dialog is closed; no result screen is
                // opened.
                DialogHelper.dismissLoadingDialog()
            })
        }
    }

    /**
     * Checks are ordered: empty, shorter than 11 characters, then the pattern. "13812345678"
     * passes. "12812345678" fails the pattern because its second digit is 2. A 12-digit number
     * passes the length check but fails the pattern, which needs exactly 11 digits.
     */
    internal fun validateMobile(mobile: String): Boolean {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this@CourseSignUpGroupActvity, "请输入您的手机号码", Toast.LENGTH_SHORT).show()
            return false
        } else if (mobile.length < 11) {
            Toast.makeText(this@CourseSignUpGroupActvity, "请输入11位手机号码", Toast.LENGTH_SHORT).show()
            return false
        } else if (!Pattern.compile("^(1[3,4,5,6,8,7,9])\\d{9}$").matcher(mobile).matches()) {
            Toast.makeText(this@CourseSignUpGroupActvity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

}
