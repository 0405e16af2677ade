/*
 * Passes a popup-list row's item and its bind-time position to the adapter's onItemClick lambda
 * when clicked.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.PublicPopListBean

internal class PopItemClickListener(
    private val adapter: PublicPopListAdapter,
    private val item: PublicPopListBean,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item, position)
    }
}
