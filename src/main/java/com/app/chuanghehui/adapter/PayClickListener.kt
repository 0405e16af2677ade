package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.OrderBean

/** 去付款 / 付尾款 */
class PayClickListener(private val adapter: OrderAdapter, private val holder: OrderAdapter.OrderViewHolder, private val order: OrderBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mListener.onPayClick(order)
    }
}
