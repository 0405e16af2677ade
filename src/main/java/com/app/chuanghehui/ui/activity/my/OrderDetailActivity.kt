/*
 * Shows one order's details, loaded by the id from the launching intent, and starts WeChat app
 * payment for it. onCreate registers with EventBus, reads the id and calls getOrderDetail.
 * getOrderDetail zeroes the price fields, cancels any running countDownTimer and sends the request
 * whose result goes to OrderDetailActivityGetOrderDetailClosure. Any PageInfo event reloads the
 * order the same way. payOrder asks the server to pay with "wechat_app" and hands the payment
 * fields to the WeChat SDK, while showPaymentInfo switches the page to the deposit-paid,
 * tail-unpaid layout.
 */
package com.app.chuanghehui.ui.activity.my

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.PageInfo
import com.app.chuanghehui.model.OrderDetailBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情界面
 */
class OrderDetailActivity : BaseActivity() {

    /**
     * Empty until onCreate copies the intent's "id" extra into it; every detail and pay request
     * sends this value.
     */
    private var orderId = ""
    /**
     * The three price fields are zeroed at the start of each getOrderDetail call, so values never
     * carry over from an earlier load.
     */
    internal var totalPrice = 0.0
    internal var depositPrice = 0.0
    internal var tailPrice = 0.0

    /**
     * Cancelled before each reload and in onDestroy, so an earlier countdown never keeps ticking
     * alongside a new one or after the page is gone.
     */
    internal var countDownTimer: CountDownTimer? = null

    @SuppressLint("SetTextI18n")
    override fun initToolBar(toolbar: Toolbar?, title: TextView?, subTitle: TextView?, followView: ImageView?) {
        super.initToolBar(toolbar, title, subTitle, followView)
        title?.text = "订单详情"
    }

    /**
     * Runs on the main thread for any PageInfo posted while this activity is registered, from
     * onCreate until onDestroy, and reloads the order so the page shows its current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAfterCommodityPrePayEvent(event: PageInfo) {
        getOrderDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentViewWithToolBar(R.layout.activity_order_detail)
        setStatusBarColor()
        // The launching intent must carry an "id" string extra, because orderId is a non-null
        // String and a missing extra fails here.
        orderId = intent.getStringExtra("id")

        getOrderDetail()

        // Copies the text orderNumTV shows at click time, so a click before the detail loads
        // copies whatever the layout already holds.
        findViewById<TextView>(R.id.copyTV).setOnClickListener {
            AppUtils.copyTextToClipboard(
                    this, "订单号", findViewById<TextView>(R.id.orderNumTV).text.toString())
            AppUtils.showActivityIconToast(this, "复制成功", R.mipmap.angle_right)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    internal fun getOrderDetail() {
        totalPrice = 0.0
        depositPrice = 0.0
        tailPrice = 0.0

        if (countDownTimer != null) countDownTimer!!.cancel()

        // Success handling lives in OrderDetailActivityGetOrderDetailClosure, which is given this
        // activity.
        httpRequest(getApiStores().getOrderDetail(orderId), OrderDetailActivityGetOrderDetailClosure(this), {})
    }

    internal fun payOrder(it: OrderDetailBean) {
        httpRequest(getApiStores().payOrder(it.id.toString(), "wechat_app"), {
            // The pay type is recorded before the WeChat request is sent, which marks this
            // payment's origin as OrderDetailPay.
            UserController.setPayType(UserController.PayType.OrderDetailPay)
            val wxapi = WXAPIFactory.createWXAPI(this, null)
            wxapi.registerApp(it?.appId)
            // Each PayReq field is copied unchanged from the order data, because WeChat checks the
            // request against the server-side signature.
            val req = PayReq()
            req.appId = it?.appId
            req.partnerId = it?.partnerId
            req.prepayId = it?.prepayId
            req.packageValue = it?.packageStr
            req.nonceStr = it?.nonceStr
            req.timeStamp = it?.timestamp
            req.sign = it?.sign
            wxapi.sendReq(req)
        }, {})
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    internal fun showPaymentInfo(it: OrderDetailBean, payWay: String) {
        findViewById<ImageView>(R.id.payStatusIV).setImageResource(R.mipmap.pay_success_icon)
        findViewById<LinearLayout>(R.id.payInfoLL).visibility = View.VISIBLE
        findViewById<TextView>(R.id.payTimeTV).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.bottomButtonRL).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.depositPriceRL).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.tailPriceRL).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tailPayInfoLL).visibility = View.GONE
        findViewById<LinearLayout>(R.id.membersLL).visibility = View.GONE
        findViewById<LinearLayout>(R.id.groupOnTipLL).visibility = View.GONE
        findViewById<TextView>(R.id.cancelTV).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.couponPriceRL).visibility = View.GONE

        // The main button becomes the tail-payment button, since this layout shows the
        // deposit-paid state.
        findViewById<TextView>(R.id.payNowTV).text = "付尾款"
        // 获取支付方式
        var payType = "微信支付"
        // The value "balance" shows 余额支付, and any other value, including null, keeps the 微信支付
        // default.
        when (it.orders?.deposit?.payType) {
            "balance" -> {
                payType = "余额支付"
            }
        }

        findViewById<TextView>(R.id.payWayTV).text = "支付方式（定金）：$payType"
        findViewById<TextView>(R.id.payAtTV).text = "支付时间（定金）：${it.orders?.deposit?.payAt}"
        findViewById<TextView>(R.id.depositPriceTitleTV).text = "已付定金"
        findViewById<TextView>(R.id.tailPriceTitleTV).text = "待付尾款"

        findViewById<TextView>(R.id.depositPriceTitleTV).setTextColor(Color.parseColor("#ff444444"))
        findViewById<TextView>(R.id.depositPriceTV).setTextColor(Color.parseColor("#ff333333"))
        findViewById<TextView>(R.id.tailPriceTV).setTextColor(Color.parseColor("#ff0000"))

        findViewById<TextView>(R.id.depositPriceTV).text = "¥${it.orders?.deposit?.price}"
        findViewById<TextView>(R.id.tailPriceTV).text = "¥${it.orders?.tail?.price}"

        // payWay is only the label prefix. For example, payWay "尾款" gives "尾款付款: " followed by
        // payPrice in red.
        findViewById<TextView>(R.id.realTotalPriceTV).text = Html.fromHtml("${payWay}付款: " +
                AppUtils.wrapWithColorHtml("¥${it.payPrice}", "#ff0000"))
    }
}
