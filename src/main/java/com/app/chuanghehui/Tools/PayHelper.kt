/*
 * Starts Alipay or WeChat payments from a server payment bean. startPayment picks the credential,
 * then either hands the Alipay order string to a background PayRunnable, whose result comes back
 * through PayResultHandler, or copies the WeChat fields into a PayReq sent through the WeChat SDK,
 * whose outcome this object never sees.
 */
package com.app.chuanghehui.Tools

import android.app.Activity
import android.content.Context
import com.app.chuanghehui.model.PayBean
import com.app.chuanghehui.model.PayBeanV2
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 支付工具类 - 负责支付相关逻辑
 */
object PayHelper {

    /**
     * 发起支付宝支付
     * @param activity Activity 上下文
     * @param orderInfo 支付宝签名信息
     * @param handler 支付结果处理器
     */
    fun startAlipayPay(
        activity: Activity,
        orderInfo: String,
        handler: PayResultHandler?
    ) {
        // 在子线程中调用支付宝支付
        val payThread = Thread(PayRunnable(activity, orderInfo, handler))
        // PayRunnable blocks in PayTask.payV2 until the payment ends, so it runs on its own thread
        // rather than the caller's.
        payThread.start()
    }

    /**
     * 发起微信支付
     * @param context Context 上下文
     * @param bean 微信支付参数
     */
    fun startWechatPay(context: Context, bean: PayBean) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api.registerApp("YOUR_WECHAT_APP_ID")

        val request = PayReq().apply {
            appId = bean.appId
            partnerId = bean.partnerId
            prepayId = bean.prepayId
            nonceStr = bean.nonceStr
            timeStamp = bean.timestamp
            packageValue = bean.packageValue
            sign = bean.sign
        }

        // The request is sent only after registerApp has run, and its outcome is not observed by
        // this method.
        api.sendReq(request)
    }

    /**
     * 根据支付信息发起支付
     * @param type 支付类型（alipay/wechat）
     * @param bean 支付信息实体（支持 PayBeanV2）
     * @param activity Activity 上下文（用于支付宝支付）
     * @param handler 支付结果处理器（用于支付宝支付）
     * @param fromTicket 是否从门票接口走（true: bean.data.pay, false: bean.pay）
     */
    fun startPayment(
        type: String,
        bean: PayBeanV2,
        activity: Activity,
        handler: PayResultHandler?,
        fromTicket: Boolean
    ) {
        // fromTicket chooses bean.data.pay for ticket orders and bean.pay otherwise; a missing
        // payment, credential, order string or wx block makes the call return with nothing
        // started, and an unknown type is ignored.
        val paymentData = if (fromTicket) bean.data?.pay else bean.pay
        val credential = paymentData?.credential ?: return
        when (type) {
            "alipay" -> {
                startAlipayPay(activity, credential.alipay?.orderInfo ?: return, handler)
            }
            "wechat" -> {
                val wxData = credential.wx ?: return
                // Converts the WeChat credential into the PayBean that startWechatPay takes,
                // renaming timeStamp to timestamp.
                val wxPayBean = PayBean(
                    appId = wxData.appId,
                    partnerId = wxData.partnerId,
                    nonceStr = wxData.nonceStr,
                    sign = wxData.sign,
                    prepayId = wxData.prepayId,
                    timestamp = wxData.timeStamp,
                    packageValue = wxData.packageValue
                )
                startWechatPay(activity, wxPayBean)
            }
        }
    }
}
