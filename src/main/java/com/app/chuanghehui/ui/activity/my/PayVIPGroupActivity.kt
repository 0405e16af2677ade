/*
 * Runs the checkout screen for joining a membership group purchase. onCreate reads the card, price
 * and group settings from the intent, builds the card preview and binds the tap listeners.
 * buyMember creates the order and hands it to PayComponent, and keeps the order number in
 * outTradeNo. When a SearchResult2 event arrives over EventBus, onPaySuccessfullyEvent uses that
 * number to ask the server whether the payment went through. So the event does nothing until
 * buyMember has succeeded at least once.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.Placeholder
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.model.MyVipBean
import com.app.chuanghehui.model.PayBeanV2
import com.app.chuanghehui.ui.activity.home.component.PayComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class PayVIPGroupActivity : BaseActivity() {
    private var cardType = 0
    private var payType = 0
    /**
     * price, cardId and cardName are internal, so other classes in this module, such as the
     * listeners bound below, can read and change them.
     */
    internal var price = 0f
    internal var cardId = 0
    private var outTradeNo: String? = null
    private var groupType = 0
    internal var cardName = ""
    private var groupRole = ""
    private var groupActivityId = ""

    /**
     * Fills the card preview from cardType and payType. A cardType other than 0 or 1 keeps the
     * layout's default background and colours.
     */
    private fun initView() {
        when (cardType) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_card).background = getDrawable(R.drawable.card_blue)
                findViewById<TextView>(R.id.tv_cardTitle).text = cardName
                findViewById<TextView>(R.id.tv_title2_carttype).text = "星桥会员卡 . 智卡"
                findViewById<TextView>(R.id.tv_cardTitle).setTextColor(Color.parseColor("#667484"))
                findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#667484"))
                findViewById<TextView>(R.id.tv_date).setTextColor(Color.parseColor("#667484"))
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_card).background = getDrawable(R.drawable.card_organize)
                findViewById<TextView>(R.id.tv_cardTitle).text = cardName
                findViewById<TextView>(R.id.tv_title2_carttype).text = "星桥会员卡 . 通卡"
                findViewById<TextView>(R.id.tv_cardTitle).setTextColor(Color.parseColor("#7A5C55"))
                findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#7A5C55"))
                findViewById<TextView>(R.id.tv_date).setTextColor(Color.parseColor("#7A5C55"))
            }
        }
        when (payType) {
            0 -> {
                // payType 0 shows the avatar and a yearly price line, for example "¥199.0/年" when
                // price is 199. payType 1 shows only the avatar, and tv_date keeps its layout
                // visibility.
                findViewById<LinearLayout>(R.id.ll_avatar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_date).text = "¥$price/年"
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_avatar).visibility = View.VISIBLE
            }
        }
        // An empty avatar value falls back to the bundled default head icon, and either image is
        // cropped to a circle.
        Glide.with(this).load(if (UserController.getLoginBean().user.avatar.isEmpty()) R.drawable.default_my_headicon else UserController.getLoginBean().user.avatar).apply(RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.iv_avatar))
        findViewById<TextView>(R.id.tv_name).text = UserController.getLoginBean().user.nickname
        findViewById<TextView>(R.id.tv_price).text = "$price"
        // cardId is passed as text, so an id of 12 becomes "12".
        findViewById<PayComponent>(R.id.payCGroup).setOrderInfo("学习卡", "$cardId", cardName, "是")

    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_minus).setOnClickListener(
            PayYearNumDecreaseListener(this)
        )
        findViewById<TextView>(R.id.tv_add).setOnClickListener(
            YearNumIncrementListener(this)
        )
        findViewById<TextView>(R.id.tvPay).setOnClickListener(
            PayVipClickListener(this)
        )
    }


    /**
     * 下单并获取订单号
     */
    internal fun buyMember() {
        // group_activity_id is sent empty unless onCreate saw group_type 1. pay_type is read from
        // PayComponent when the request is built, so it uses whatever method the component holds
        // at that moment.
        httpRequest(
            apiStores.joinGroup(
                mapOf(
                    "goods_id" to cardId,
                    "group_role" to groupRole,
                    "price" to price,
                    "group_activity_id" to "$groupActivityId",
                    "pay_type" to findViewById<PayComponent>(R.id.payCGroup).payMethod,
                    "goods_name" to cardName
                )
            ),
            { bean: PayBeanV2? ->
                outTradeNo = bean?.out_trade_no!!
                // The order number is stored before payment starts, so onPaySuccessfullyEvent can
                // look the order up afterwards.
                findViewById<PayComponent>(R.id.payCGroup).pay(bean)
            },
            { it: Throwable? ->
                if (it is ServerException && it.code == "410") {
                    alert {
                        message = it.message.toString()
                        negativeButton("取消") { dialog -> dialog.dismiss() }
                        // Confirming opens the order list and closes this screen, so the user does
                        // not stay on a checkout that the server refused.
                        positiveButton("确定") { dialog ->
                            startActivity<OrderActivity>()
                            dialog.dismiss()
                            finish()
                        }
                    }.show()
                }
            },
            {}
        )
    }

    /**
     * 更新支付的钱数
     */
    internal fun refreshMoneyViews() {
        // Both totals show the same current price. onCreate calls this after initView so the first
        // figures match the intent's price.
        findViewById<TextView>(R.id.tv_paying_money).text = "$price"//需要支付的钱数
        findViewById<TextView>(R.id.tvMoney).text = "$price"
    }

    /**
     * 更新用户的会员信息
     */
    private fun updateUserVip() {
        // member_id is stored as text in is_member, so an id of 3 becomes "3". A null response
        // leaves the saved login data unchanged.
        httpRequest(
            apiStores.getMyVip(),
            { bean: MyVipBean? ->
                if (bean != null) {
                    val user = UserController.getLoginBean()
                    user.user.is_member = "${bean.member_id}"
                    user.user.show_alumni = bean.show_alumni
                    UserController.saveLoginBean(this, user)
                }
            },
            {})
    }

    override fun initToolBar(
        toolbar: Toolbar?,
        tvTitle: TextView?,
        tvRight: TextView?,
        ivRight: ImageView?
    ) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)
        // The title depends on payType, so payType has to be read from the intent before the
        // toolbar is set up. Any other value leaves the title as the base class set it.
        when (payType) {
            0 -> tvTitle!!.text = "开通会员"
            1 -> tvTitle!!.text = "续费会员"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupType = intent.getIntExtra("group_type", 0)
        cardType = intent.getIntExtra("cardType", 0)
        payType = intent.getIntExtra("payType", 0)
        price = intent.getFloatExtra("price", 0f)
        cardId = intent.getIntExtra("cardId", 0)
        cardName = intent.getStringExtra("cardName")
        groupRole = intent.getStringExtra("group_role")
        // group_activity_id is read only for group_type 1. Otherwise it stays the empty default
        // sent by buyMember.
        if (groupType == 1)
            groupActivityId = intent.getStringExtra("group_activity_id")
        setContentViewWithToolBar(R.layout.activity_pay_vip_group)
        // Registration here is matched by unregister in onDestroy, so the subscriber receives
        // events only while this activity exists.
        EventBus.getDefault().register(this)
        initView()
        bindClickListeners()
        refreshMoneyViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 支付成功
     */
    @org.greenrobot.eventbus.Subscribe
    fun onPaySuccessfullyEvent(event: SearchResult2) {
        // If no order has been created yet, outTradeNo is null and the event is ignored.
        outTradeNo?.let {
            DialogHelper.showLoadingDialog(this)
            httpRequest(
                apiStores.getGroupcheck(it, findViewById<PayComponent>(R.id.payCGroup).payMethod),
                { it2: Any? ->
                    DialogHelper.dismissLoadingDialog()
                    val parser = JsonParser()
                    // A null result, or a result that is not a JSON object, only closes the
                    // loading dialog and gives no message. For example, a result of
                    // {"is_success":1} reaches the success branch.
                    if (it2 != null) {
                        //检查是否为json对象
                        if (parser.parse(it2.toString()).isJsonObject) {
                            val obj = parser.parse(it2.toString()).asJsonObject
                            if (obj["is_success"].asInt == 1) {
                                toastCenter(getStringFromId(this, R.string.payment_success))
                                // On success the stored membership is refreshed and a Placeholder
                                // event is posted before the screen closes.
                                updateUserVip()
                                EventBus.getDefault().post(Placeholder())
                                finish()
                            } else {
                                toastCenter(getStringFromId(this, R.string.di_flounder))
                            }
                        }
                    }
                },
                { DialogHelper.dismissLoadingDialog() }
            )
        }
    }
}
