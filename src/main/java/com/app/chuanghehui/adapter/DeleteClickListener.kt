package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.OrderBean

/** 已过期订单：删除订单 */
class DeleteClickListener(private val adapter: OrderAdapter, private val holder: OrderAdapter.OrderViewHolder, private val order: OrderBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mListener.onDeleteClick(order)
    }
}
