/*
 * Binds a home item's kingkong entries into a grid of at most three columns, backed by a
 * BannerAdapter that also gets the VIP flag. A null or empty list leaves the grid unchanged.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.BannerAdapter

class GridViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindKingKong(data: HomeItem, isVip: Boolean) {

        data.kingkong?.let {
            if (it.isNotEmpty()) {
                val adapter = BannerAdapter(getActivity(), isVip)
                // The column count is the list size capped at 3. For example, 2 entries give 2
                // columns, and 7 entries give 3 columns over three rows.
                val gridLayoutManager = GridLayoutManager(getActivity(), if (it.size < 3) it.size else 3)
                itemView.findViewById<RecyclerView>(R.id.rvGrid).layoutManager = gridLayoutManager
                itemView.findViewById<RecyclerView>(R.id.rvGrid).adapter = adapter
                adapter.setData(it)
            }
        }
    }

}
