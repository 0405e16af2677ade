/*
 * Forwards a click on a certificate row's empty state to the adapter, with the item at the
 * captured position.
 */
package com.app.chuanghehui.adapter

import android.view.View

class CertificateEmptyClickListener(private val adapter: CertificateListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemEmptyClick(adapter.mList[position], position)
    }
}
