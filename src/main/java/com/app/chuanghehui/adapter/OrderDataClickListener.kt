/*
 * Click handler that reads the order from its Ref holder when tapped. It casts the order to
 * NewOrderBean.Data and hands it to the owner's onCountDownClick.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.NewOrderBean
import kotlin.jvm.internal.Ref

internal class OrderDataClickListener(
    private val owner: OrderListAdapter,
    private val orderRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.listener.onCountDownClick(orderRef.element as NewOrderBean.Data)
    }
}
