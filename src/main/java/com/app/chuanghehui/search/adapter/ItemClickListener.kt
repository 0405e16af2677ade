/*
 * Forwards a row click, with the position captured at bind time, to the adapter's
 * itemClickListener, if one is set.
 */
package com.app.chuanghehui.search.adapter

import android.view.View

class ItemClickListener(val adapter: HighlightAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemClick(position)

    }
}
