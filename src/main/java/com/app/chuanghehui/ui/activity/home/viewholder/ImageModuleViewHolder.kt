/*
 * Binds a home-page image module. The module's title header gets the item's title and subtitle. A
 * new ActivityAdapter is built, attached to the image list with a linear layout, and filled with
 * the item's camp entries.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.ActivityItem
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.ActivityAdapter
import com.app.chuanghehui.ui.activity.home.component.TitleComponent
import com.app.chuanghehui.commom.utils.initLinear

class ImageModuleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    fun bind(item: HomeItem) {
        // Null title or subtitle are shown as empty strings.
        itemView.findViewById<TitleComponent>(R.id.tcImageModule).bind(item.title ?: "", item.subtitle ?: "", 3, more = item.more)
        // A fresh adapter is made on every bind, so a recycled holder never shows a previous
        // item's list.
        val adapter: BaseRecyclerAdapter<ActivityItem> = ActivityAdapter(1, getContext())
        itemView.findViewById<RecyclerView>(R.id.rvImages).initLinear(adapter)
        adapter.setData(item.camp)
    }
}
