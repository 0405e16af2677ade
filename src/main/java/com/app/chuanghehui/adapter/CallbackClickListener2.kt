/*
 * Forwards a row click to the owning MessageListAdapter's onItemsClick callback, passing along the
 * data captured at construction.
 */
package com.app.chuanghehui.adapter

import android.view.View

class CallbackClickListener2(private val owner: MessageListAdapter, private val data: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onItemsClick.invoke(data)
    }
}
