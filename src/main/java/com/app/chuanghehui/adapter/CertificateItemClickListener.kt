/*
 * Forwards a click on a certificate row to the adapter's onItemClick, looking up the item by its
 * captured position.
 */
package com.app.chuanghehui.adapter

import android.view.View

class CertificateItemClickListener(private val adapter: CertificateListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(adapter.mList[position], position)
    }
}
