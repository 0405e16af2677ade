/*
 * On click, passes the bound item to the adapter's onItemClick, then calls notifyDataSetChanged so
 * every visible row rebinds.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.IndustryBean

class IndustryClickListener(
    val adapter: IndustryRightAdapter,
    val secondData: IndustryBean.SecondData
): View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick(secondData)
        adapter.notifyDataSetChanged()
    }
}
