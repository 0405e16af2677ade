/*
 * Passes the order held in a shared Ref to the adapter listener's onShareClick; the element is
 * read and cast to NewOrderBean.Data at tap time.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.NewOrderBean
import kotlin.jvm.internal.Ref

class OrderSecondaryClickListener(
    private val adapter: OrderListAdapter,
    private val item: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener.onShareClick(item.element as NewOrderBean.Data)
    }
}
