/*
 * Forwards a click on one commodity row to the adapter's onItemClick with that row's item, unless
 * AppUtils.ClickGuard refuses the click.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.CommodityBean

internal class CommodityItemClickListener(private val adapter: CommodityAdapter, private val item: CommodityBean.Item) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        adapter.onItemClick(item)
    }
}
