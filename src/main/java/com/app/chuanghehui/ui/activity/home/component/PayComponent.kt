package com.app.chuanghehui.ui.activity.home.component

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.Tools.PayHelper
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.PayBeanV2

/**
 * 支付方式选择（微信 / 支付宝），下单后用选中的方式拉起支付
 */
class PayComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** "wechat" 或 "alipay"，空表示未选 */
    var payMethod: String = "wechat"

    private val tvOrder = TextView(context)
    private val tvWechat = TextView(context)
    private val tvAlipay = TextView(context)

    init {
        orientation = VERTICAL
        tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvOrder.setTextColor(Color.parseColor("#333333"))
        tvOrder.visibility = GONE
        addView(tvOrder, LayoutParams(LayoutParams.MATCH_PARENT, dp(36f)))
        addOption(tvWechat, "微信支付")
        addOption(tvAlipay, "支付宝支付")
        tvWechat.setOnClickListener(WechatPayClickListener(this))
        tvAlipay.setOnClickListener(AlipayPayClickListener(this))
        preparePay()
    }

    /** 要支付的商品：类型（学习卡、积分商品…）、id、名称 */
    fun setOrderInfo(type: String, id: String?, name: String?, showAlumni: String = "否") {
        tvOrder.text = if (type.isEmpty()) name.orEmpty() else "$type：${name.orEmpty()}"
        tvOrder.visibility = if (tvOrder.text.isEmpty()) GONE else VISIBLE
    }

    /** 刷新选中状态 */
    fun preparePay() {
        tvWechat.isSelected = payMethod == "wechat"
        tvAlipay.isSelected = payMethod == "alipay"
        tvWechat.setCompoundDrawablesWithIntrinsicBounds(0, 0, checkIcon(tvWechat.isSelected), 0)
        tvAlipay.setCompoundDrawablesWithIntrinsicBounds(0, 0, checkIcon(tvAlipay.isSelected), 0)
    }

    /** 是否已选择支付方式 */
    fun isPayAvailable(): Boolean {
        if (payMethod != "wechat" && payMethod != "alipay") {
            context.toastCenter("请选择支付方式")
            return false
        }
        return true
    }

    /** 用下单返回的支付凭证拉起支付；门票接口的凭证在 data.pay 下 */
    fun pay(bean: PayBeanV2, fromTicket: Boolean = false) {
        val activity = context as? Activity ?: return
        PayHelper.startPayment(payMethod, bean, activity, PayResultHandler(activity), fromTicket)
    }

    private fun addOption(option: TextView, text: String) {
        option.text = text
        option.gravity = Gravity.CENTER_VERTICAL
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        option.setTextColor(Color.parseColor("#333333"))
        addView(option, LayoutParams(LayoutParams.MATCH_PARENT, dp(48f)))
    }

    private fun checkIcon(checked: Boolean): Int =
            if (checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background

    private fun dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
