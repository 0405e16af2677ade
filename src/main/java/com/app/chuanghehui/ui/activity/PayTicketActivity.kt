/*
 * Shows a ticket order built from intent extras and submits a sign-up request. It then pays for
 * the returned order and, on an EventBus payment event, checks the order status and opens the
 * sign-up result. onCreate reads the extras, sets the layout, registers with EventBus and fills
 * the views; onDestroy unregisters. The order number from the sign-up response links the payment
 * to the later status query. payCTicket supplies the pay method and runs the payment itself.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.model.request.SignUpActivityTicketBean
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_pay_ticket.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class PayTicketActivity : BaseActivity() {

    private var price = 0f
    /**
     * Null until a sign-up response arrives. While it is null, onPaySuccessfullyEvent does
     * nothing.
     */
    private var orderNumber: String? = null
    private var ticketType = 0
    /**
     * Only 0 and 1 lead to the result screen, with type "1" and "0" respectively. Other values
     * leave the user on this screen.
     */
    private var ifVerify = 0
    private var activityId = ""
    private var activityName = ""
    private var activityTime = ""
    private var activityAddress = ""
    private var name = ""
    private var company = ""
    private var job = ""
    /**
     * The mobile number from the intent. buyMember passes it as the last bean argument, separately
     * from the logged-in user's mobile.
     */
    private var mobile = ""
    private var shareData = ""
    private var ticketId = ""
    private var ticketTitle = ""
    override fun initToolBar(toolbar: Toolbar?, titleView: TextView?, subtitleView: TextView?, logoView: ImageView?) {
        super.initToolBar(toolbar, titleView, subtitleView, logoView)
        titleView!!.text = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        price = intent.getFloatExtra("price", 0f)
        ticketId = intent.getStringExtra("ticket_id")
        ticketTitle = intent.getStringExtra("ticket_title")
        activityId = intent.getStringExtra("activity_id")
        activityName = intent.getStringExtra("activity_name")
        activityTime = intent.getStringExtra("activity_time")
        activityAddress = intent.getStringExtra("activity_address")
        name = intent.getStringExtra("name")
        company = intent.getStringExtra("company")
        job = intent.getStringExtra("job")
        mobile = intent.getStringExtra("mobile")
        ticketType = intent.getIntExtra("ticket_type", 0)
        ifVerify = intent.getIntExtra("if_verify", 0)
        shareData = intent.getStringExtra("ShareData")
        // Called before initView, because the synthetic view references need this layout.
        setContentViewWithToolBar(R.layout.activity_pay_ticket)
        // Registration lets onPaySuccessfullyEvent receive SearchResult2 events.
        EventBus.getDefault().register(this)
        initView()
        bindPayButton()
    }

    private fun initView() {
        tv_title_pay_ticket.text = activityName
        tv_date_pay_ticket.text = "$activityTime"
        tv_address_pay_ticket.text = "$activityAddress"
        tv_price_pay_ticket.text = "".format( price)
        tv_name_pay_ticket.text = name
        tv_phonenum_pay_ticket.text = mobile

        tvMoney.text = "".format( price)
        payCTicket.setOrderInfo("", ticketId, ticketTitle)
    }

    private fun bindPayButton() {
        tvPay.setOnClickListener { buyMember() }
    }

    private fun buyMember() {
        DialogHelper.showLoadingDialog(this)
        // Uses 0 when the login info has no user id, and an empty string when it has no mobile.
        val userId = if (UserController.getLoginInfo().user.id == null) 0 else UserController.getLoginInfo().user.id!!.toInt()
        val mobile = if (UserController.getLoginInfo().user.mobile == null) "" else UserController.getLoginInfo().user.mobile!!
        // Combines the logged-in user's id and mobile with the name, company, job and mobile from
        // the intent, plus the chosen pay method and the ticket type.
        val bean = SignUpActivityTicketBean(1, activityId.toInt(), userId, name, company, job, mobile, payCTicket.payMethod, ticketType, this.mobile)
        httpRequest(
            apiStoresSmallActivity.postActivityTicketSignUp2(bean),
            success = {
                it?.let {
                    // Kept so the payment event can query this order's status.
                    orderNumber = it.order_number
                    // The loading dialog is dismissed after pay is called, whether or not a
                    // response arrived.
                    payCTicket.pay(it, true)
                }
                DialogHelper.dismissLoadingDialog()
            },
            error = { DialogHelper.dismissLoadingDialog() })
    }

    @Subscribe
    fun onPaySuccessfullyEvent(event: SearchResult2) {
        // Does nothing if no order has been created yet.
        orderNumber?.let {
            DialogHelper.showLoadingDialog(this)
            httpRequest(
                    apiStoresSmallActivity.getOrderStatus(it, activityId, payCTicket.payMethod) ,
                    success = {
                        DialogHelper.dismissLoadingDialog()
                        val gson = JsonParser()
                        if(it != null){
                            // Parses the response's string form and continues only when the result
                            // is a JSON object. A non-object response shows no toast.
                            if(gson.parse(it.toString()).isJsonObject){
                                val json = gson.parse(it.toString())
                                // A user_status of 1 means the payment went through. Any other
                                // value shows the pay error toast and keeps the screen open.
                                if(json.asJsonObject.get("user_status").asInt == 1){
                                    toastCenter(this@PayTicketActivity, getStringFromId(this@PayTicketActivity,R.string.pay_sucess))
                                    // A value of 0 passes type "1" and a value of 1 passes type
                                    // "0". Both branches finish this screen after starting the
                                    // result.
                                    when (ifVerify) {
                                        0 -> {
                                            startActivity<SignResultActivity>("type" to "1", "ticket_type" to ticketType, "activity_name" to activityName, "time" to activityTime, "address" to activityAddress, "ShareData" to shareData, "activityId" to activityId)
                                            finish()
                                        }
                                        1 -> {
                                            startActivity<SignResultActivity>("type" to "0", "ticket_type" to ticketType, "activity_name" to activityName, "time" to activityTime, "address" to activityAddress, "ShareData" to shareData, "activityId" to activityId)
                                            finish()
                                        }
                                    }
                                }else{
                                    toastCenter(this@PayTicketActivity, getStringFromId(this@PayTicketActivity,R.string.pay_error))
                                }
                            }

                        }

                    },
                    error = {
                        DialogHelper.dismissLoadingDialog()
                    }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so this destroyed activity stops receiving payment events.
        EventBus.getDefault().unregister(this)
    }

}
