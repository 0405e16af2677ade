/*
 * Hands a tapped score-store item to the adapter's onItemClick function, but only when
 * AppUtils.isClickAllowed returns true.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ScoreStoreBean

class ScoreItemClickListener(private val adapter: ScoreStoreAdapter, private val item: ScoreStoreBean.Shop.Item) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onItemClick.invoke(item)
    }
}
