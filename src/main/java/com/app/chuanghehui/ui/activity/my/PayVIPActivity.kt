/*
 * Shows a membership card purchase or renewal screen and drives its payment. onCreate reads the
 * card type, pay type, per-year price, card id, name and, for renewals, the current expiry date
 * from the intent. It then fills the card view, wires the year and pay buttons and computes the
 * totals. buyMember submits an order, keeps its out_trade_no and hands the response to the pay
 * component. A later SearchResult2 event makes onPaySuccessfullyEvent verify that order; on
 * success the saved login bean gets the new member data and the screen closes.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.FeedbackInfo
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.ui.activity.home.component.PayComponent
import com.app.chuanghehui.ui.view.wheel.DateWheelHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonParser

import kotlinx.android.synthetic.main.activity_pay_vip.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

import java.text.SimpleDateFormat
import java.util.Date

class PayVIPActivity : BaseActivity() {
    /**
     * Produces year-month-day text, which addYearsToDate later splits on "-" into exactly three
     * parts.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var cardType=0
    private var payType=0
    /**
     * Per-year price; it is always passed through AppUtils.formatFenToYuanFixed for display and is
     * multiplied by the year count for totals.
     */
    internal var price=0
    internal var cardId=0
    /**
     * Set only when buyMember succeeds; while it is null, onPaySuccessfullyEvent does nothing.
     */
    private var outTradeNo:String?=null
    /**
     * Start date for the expiry calculation: the intent's date on renewal, otherwise set to today
     * by the first addYearsToDate call and reused after that.
     */
    private var date=""
    internal var cardName=""
    private fun initView(){
        // cardType 0 and 1 choose different backgrounds, subtitles and text colours; any other
        // value keeps the layout defaults.
        when(cardType){
            0->{ll_card.background=getDrawable(R.drawable.card_background_vip0)
                tv_cardTitle.text=cardName
                tv_title2_carttype.text="星桥会员卡 . 智卡"
                tv_cardTitle.setTextColor(Color.parseColor("#667484"))
                tv_name.setTextColor(Color.parseColor("#667484"))
                tv_date.setTextColor(Color.parseColor("#667484"))
            }
            1->{ll_card.background=getDrawable(R.drawable.card_background_vip)
                tv_cardTitle.text=cardName
                tv_title2_carttype.text="星桥会员卡 . 通卡"
                tv_cardTitle.setTextColor(Color.parseColor("#7A5C55"))
                tv_name.setTextColor(Color.parseColor("#7A5C55"))
                tv_date.setTextColor(Color.parseColor("#7A5C55"))
            }
        }

        // payType 0 shows the yearly price in tv_date and 1 shows the current expiry date; the
        // same value chooses the toolbar title.
        when(payType){
            0->{
                ll_avatar.visibility = View.VISIBLE
                tv_date.visibility = View.VISIBLE
                tv_date.text ="¥${AppUtils.formatFenToYuanFixed(price)}/年"
            }
            1->{
                ll_avatar.visibility = View.VISIBLE
                tv_date.text ="有效期至："+date
            }
        }

        // Glide receives either a drawable resource id or the avatar string, so an empty avatar
        // falls back to the default header image.
        val memberAvartar = if (UserController.getLoginBean().user.avatar.isEmpty()) {
            R.drawable.ic_default_header
        } else {
            UserController.getLoginBean().user.avatar
        }
        Glide.with(this).load(memberAvartar).apply(RequestOptions.circleCropTransform()).into(iv_avatar)
        tv_name.text = (UserController.getLoginBean().user.nickname)
        tv_price.text=AppUtils.formatFenToYuanFixed(price)
        payCVip.setOrderInfo("学习卡",cardId.toString(),cardName)
    }

    private fun initListeners(){
        tv_minus.setOnClickListener(YearNumDecrementClickListener(this))
        tv_add.setOnClickListener(PayVipYearIncrementListener(this))

        // 优惠券页面
        tv_ticketExchange.setOnClickListener(PayVipTicketClickListener(this))

        // 支付按钮
        tvPay.setOnClickListener(PayClickListener(this))
    }



    // 提交订单
    internal fun buyMember() {
        // The year count is parsed from the tv_yearnum text, so that text must hold an integer.
        httpRequest(
            getApiStores()
                .getBuyMemberV3(
                    mapOf(
                        "type" to "wechat_app",
                        "category_id" to cardId.toString(),
                        "pay_type" to payCVip.payMethod,
                        "number" to tv_yearnum.text.toString().toInt()
                    )
                ),
            {
                // The trade number is stored before paying so that the payment-result event can
                // verify this exact order.
                outTradeNo=it?.out_trade_no!!
                payCVip.pay(it)
            },
            {
                // Only a ServerException with code "410" gets a reaction: a dialog whose confirm
                // button opens OrderActivity and closes this screen. Other failures are silent.
                if (it is ServerException) {
                    if (it.code == "410") {
                       alert {
                           message = it.message.toString()
                           negativeButton("取消") { it.dismiss() }
                           positiveButton("确定") {
                               startActivity<OrderActivity>()
                               it.dismiss()
                               finish()
                           }
                       }.show()
                    }
                }
            },
            {
            }
        )
    }

    // 刷新价钱
    internal fun refreshPrices() {
        // Example: with price 9900 and 2 years, both total fields show
        // formatFenToYuanFixed(19800), and the expiry text is the start date moved two years
        // ahead.
        tv_last_date.text=addYearsToDate(tv_yearnum.text.toString().toInt())
        tv_paying_money.text = AppUtils.formatFenToYuanFixed(price*tv_yearnum.text.toString().toInt())
        tvMoney.text =AppUtils.formatFenToYuanFixed(price*tv_yearnum.text.toString().toInt())
    }

    private fun updateUserVip() {
        httpRequest(
            getApiStores().getMyVip(),
            {
                // Copies member_id and show_alumni into the cached login bean and saves it. It
                // then posts FeedbackInfo so that subscribers can react to the membership change.
                it?.let {
                    UserController.getLoginBean().apply {
                        user.is_member = it.member_id.toString()
                        user.show_alumni=it.show_alumni
                        UserController.saveLoginBean(this@PayVIPActivity, this)
                    }
                    EventBus.getDefault().post(FeedbackInfo())
                }
            },
            {
            })
    }

    override fun initToolBar(
        toolbar: Toolbar?,
        toolBarTitle: TextView?,
        toolBarMenuTv: TextView?,
        toolBarMenuIv: ImageView?
    ) {
        super.initToolBar(toolbar, toolBarTitle, toolBarMenuTv, toolBarMenuIv)
        // The title follows payType; other values keep whatever the base class set.
        when(payType){
            0->{
                toolBarTitle!!.text="开通会员"
            }
            1->{
                toolBarTitle!!.text="续费会员"
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before the layout, initView and refreshPrices, which all use these
        // fields. date is read only for renewals, so a new purchase starts from today.
        cardType = intent.getIntExtra("cardType",0)
        payType = intent.getIntExtra("payType",0)
        price = intent.getIntExtra("price",0)
        cardId = intent.getIntExtra("cardId",0)
        cardName = intent.getStringExtra("cardName")
        if (payType==1) date = intent.getStringExtra("date")
        setContentViewWithToolBar(R.layout.activity_pay_vip)
        // Registers so that onPaySuccessfullyEvent receives SearchResult2; onDestroy pairs it with
        // an unregister.
        EventBus.getDefault().register(this)
        initView()
        initListeners()
        refreshPrices()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPaySuccessfullyEvent(event: SearchResult2) {
        // Ignores the event unless this screen created an order. It shows a loading dialog, asks
        // the server for the result of the stored trade number and dismisses the dialog on either
        // outcome.
        outTradeNo?.let {
            DialogHelper.showLoadingDialog(this@PayVIPActivity)
            httpRequest(
                getApiStores().postCheckPayResultForVip(mapOf("out_trade_no" to it,"pay_type" to payCVip.payMethod)),
                {
                    DialogHelper.dismissLoadingDialog()
                    val jsonParser = JsonParser()
                    it?.let { str ->
                        if (jsonParser.parse(str.toString()).isJsonObject) {
                            val jsonObject = jsonParser.parse(str.toString())
                            val is_success = jsonObject.asJsonObject["is_success"]
                            // An is_success of 1 means paid: it shows a toast, refreshes the
                            // membership and closes the screen. Any other value shows the
                            // verification error toast, and a response that is not a JSON object
                            // is ignored.
                            if (is_success.asInt == 1) {
                                toastCenter(this@PayVIPActivity, getStringFromId(this,R.string.payment_is_successful))
                                updateUserVip()
                                finish()
                            } else {
                                toastCenter(this@PayVIPActivity,  getStringFromId(this,R.string.order_verification_error))
                            }
                        }
                    }
                },
                {
                    DialogHelper.dismissLoadingDialog()

                })
        }
    }
    /**
     * Moves the year of date by the given count and keeps month and day, except around 29
     * February. Example: "2020-03-05" plus 2 gives "2022-03-05".
     */
    private fun addYearsToDate(year:Int): String {
        if (date.isEmpty()){
            val now = Date() // 实例化Date对象
            date =  simpleDateFormat.format(now) // format格式化
        }
        var codeSb = ""
        val dateWheelHelper=DateWheelHelper()
        val defaultTime = date.split("-")
        // A date that does not split into three parts gives an empty string.
        if (defaultTime.size>2){
            if (dateWheelHelper.isLeapYear(defaultTime[0].toInt())&&dateWheelHelper.isLeapYear(defaultTime[0].toInt()+year)){
                codeSb = codeSb + (defaultTime[0].toInt()+year) + "-" + defaultTime[1] + "-" + defaultTime[2]
            }else if (dateWheelHelper.isLeapYear(defaultTime[0].toInt())&&defaultTime[1]=="02"&&defaultTime[2]=="29"){
                codeSb = codeSb + (defaultTime[0].toInt()+year) + "-" + defaultTime[1] + "-28"
            }else if (dateWheelHelper.isLeapYear(defaultTime[0].toInt()+year)&&defaultTime[1]=="02"&&defaultTime[2]=="28"){
                codeSb = codeSb + (defaultTime[0].toInt()+year) + "-" + defaultTime[1] + "-29"
            }else{
                codeSb = codeSb + (defaultTime[0].toInt()+year) + "-" + defaultTime[1] + "-" + defaultTime[2]
            }

        }
        return codeSb
    }
}
