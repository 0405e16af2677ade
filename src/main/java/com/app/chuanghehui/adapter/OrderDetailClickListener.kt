/*
 * Sends the order bound to a row to the adapter's mListener.onOrderClick when clicked. No other
 * state is read or changed.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.OrderBean

class OrderDetailClickListener(private val adapter: OrderAdapter, private val listener: OrderAdapter.OrderViewHolder, private val order: OrderBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mListener.onOrderClick(order)
    }
}
