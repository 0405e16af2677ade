/*
 * Forwards a tap on its view to the enclosing activity's payOrder, passing the order captured at
 * construction.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.model.OrderDetailBean

internal class OrderDetailClickListener(private val outer: OrderDetailActivityGetOrderDetailClosure, private val order: OrderDetailBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.activity.payOrder(order)
    }
}
