/*
 * On tap, reads the Ref's current element as a String and hands it to the adapter's onItemClick.
 */
package com.app.chuanghehui.adapter

import android.view.View
import kotlin.jvm.internal.Ref

class TextClickListener(
    private val adapter: StateListAdapter,
    private val item: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onItemClick.invoke(item.element as String)
    }

}
