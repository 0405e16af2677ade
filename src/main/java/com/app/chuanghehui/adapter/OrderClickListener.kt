/*
 * Sends the order held in a Ref to the adapter's listener.onServiceClick when tapped.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.NewOrderBean
import kotlin.jvm.internal.Ref

internal class OrderClickListener(private val adapter: OrderListAdapter, private val ref: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // element is read at click time, not at construction. It must hold a NewOrderBean.Data
        // then, or the cast fails.
        adapter.listener.onServiceClick(ref.element as NewOrderBean.Data)
    }

}
