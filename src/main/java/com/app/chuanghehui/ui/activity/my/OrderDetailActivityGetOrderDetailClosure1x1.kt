/*
 * Provides a shared function object that accepts an order commodity and does nothing with it.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.model.OrderBean

internal object OrderDetailActivityGetOrderDetailClosure1x1 : (OrderBean.Data.Commodity) -> Unit {
    override fun invoke(it: OrderBean.Data.Commodity) {
    }
}
