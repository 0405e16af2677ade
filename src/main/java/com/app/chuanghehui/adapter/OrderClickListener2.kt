/*
 * On click, reads whatever order the Ref.ObjectRef holds at that moment, not at construction,
 * casts it to NewOrderBean.Data and hands it to the owner's listener.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.NewOrderBean
import kotlin.jvm.internal.Ref

/**
 * 注意：此类仅用于点击事件
 */
class OrderClickListener2(val owner: OrderListAdapter, val order: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.listener.onItemClick(order.element as NewOrderBean.Data)
    }

}
