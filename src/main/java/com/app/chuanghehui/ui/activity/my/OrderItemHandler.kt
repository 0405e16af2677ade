/*
 * Handles the actions on each order row: open the order's details, pay for it through the WeChat
 * SDK, or delete it after a confirmation. Every action first passes the click guard, and every
 * server call goes through the activity owned by the OrderPager.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.adapter.OrderAdapter
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.OrderBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class OrderItemHandler(val handler: OrderPager) : OrderAdapter.OnOrderActionListener {
    override fun onOrderClick(item: OrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // The order id is passed as a string under the "id" key.
        handler.activity.startActivity<OrderDetailActivity>("id" to item.id.toString())
    }

    override fun onPayClick(item: OrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // Asks the server to prepare a "wechat_app" payment for this order; the response carries
        // the fields WeChat needs to sign the request.
        handler.activity.httpRequest(handler.activity.apiStores.payOrder(item.id.toString(), "wechat_app"),
                {
                    // Stores OrderPay in UserController before WeChat is opened.
                    UserController.setPayType(UserController.PayType.OrderPay)
                    val msgApi = WXAPIFactory.createWXAPI(handler.activity, null)
                    // The SDK is registered with the app id from this response before the request
                    // is sent.
                    msgApi.registerApp(it?.appId)
                    val req = PayReq()
                    req.appId = it?.appId
                    req.partnerId = it?.partnerId
                    req.prepayId = it?.prepayId
                    req.packageValue = it?.packageStr
                    req.nonceStr = it?.nonceStr
                    req.timeStamp = it?.timestamp
                    req.sign = it?.sign
                    // Hands the signed request to the WeChat app; the request is built from the
                    // response's fields unchanged.
                    msgApi.sendReq(req)
                },
                {})
    }

    override fun onDeleteClick(item: OrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        handler.activity.alert {
            title = "确定删除该订单吗？"
            positiveButton("删除") {
                // The order is deleted only after the user confirms, and a successful delete runs
                // the activity's page task again so the list drops the order.
                handler.activity.httpRequest(handler.activity.apiStores.deleteOrder(item.id.toString()),
                        success = {
                            handler.activity.page.execute(true)
                        },
                        error = {}
                )
            }
            negativeButton("取消") {
                it.dismiss()
            }
        }.show()
    }
}
