/*
 * Sends the shop captured at construction to the adapter's onAllClick when clicked, returning
 * early if AppUtils.isClickAllowed() reports false.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ScoreStoreBean

internal class ShopClickListener(
    private val adapter: ScoreCommodityTypeAdapter,
    private val shop: ScoreStoreBean.Shop
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onAllClick(shop)
    }
}
