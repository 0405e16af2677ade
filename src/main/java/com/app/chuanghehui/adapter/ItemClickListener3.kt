/*
 * Routes a click to the GroupHost, passing the SimpleListBean read from a shared Ref at click
 * time.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.SimpleListBean

import kotlin.jvm.internal.Ref

internal class ItemClickListener3(
    private val ownerAdapter: GroupHost,
    private val valueRef: Ref.ObjectRef<Any>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Selection is updated before the click is reported to the host.
        ownerAdapter.updateSelection(valueRef.element as SimpleListBean)
        ownerAdapter.onItemClick(valueRef.element as SimpleListBean)
    }
}
