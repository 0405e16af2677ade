/*
 * Reports a click to the adapter's listener with the NewOrderBean.Data currently held in the
 * shared Ref.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.NewOrderBean

import kotlin.jvm.internal.Ref

internal class OrderClickListener3(
    private val ownerAdapter: OrderListAdapter,
    private val dataRef: Ref.ObjectRef<Any>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The cast throws if the Ref holds another type.
        ownerAdapter.listener.onItemClick(dataRef.element as NewOrderBean.Data)
    }
}
