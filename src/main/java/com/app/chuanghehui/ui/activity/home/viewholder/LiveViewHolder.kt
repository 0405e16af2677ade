/*
 * Binds one home-feed live section in a fixed order: the title row, then a head card for the first
 * item in living, then a horizontally snapping carousel of the items in other. The head block and
 * the carousel are each hidden when their list is null or empty. bind changes the model itself by
 * appending a more entry to other when none is present.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.initLinearHori
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.LiveItem
import com.app.chuanghehui.ui.activity.home.adapter.LiveAdapter
import com.app.chuanghehui.ui.activity.home.component.LiveItemComponent
import com.app.chuanghehui.ui.activity.home.component.TitleComponent

/**
 * desc 首页直播VH
 */
class LiveViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(item: HomeItem) {
        itemView.findViewById<TitleComponent>(R.id.tcLive).bind(item.title ?: "", item.subtitle ?: "", 1)
        // The head block is shown only when living has at least one entry, and the same check
        // guards the [0] access below.
        itemView.findViewById<LinearLayout>(R.id.llLiveHead).setVisible(!item.live?.living.isNullOrEmpty())
        if (!item.live?.living.isNullOrEmpty()) {
            itemView.findViewById<LiveItemComponent>(R.id.licHead).bind(item.live?.living!![0])
        }
        if (item.live?.other.isNullOrEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rvHoriLive).setVisible(false)
        } else {
            itemView.findViewById<RecyclerView>(R.id.rvHoriLive).setVisible(true)
            // attachToRecyclerView throws if a different fling listener is already set, so
            // clearing it first lets this holder be bound again.
            itemView.findViewById<RecyclerView>(R.id.rvHoriLive).onFlingListener = null
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.rvHoriLive))
            // A new adapter is created on every bind and replaces the previous one.
            val adapter = LiveAdapter(getContext())
            itemView.findViewById<RecyclerView>(R.id.rvHoriLive).initLinearHori(itemView.context, adapter)
            //如果other中没有more等于1的项，
            // 追加一个more等于1的项
            if (item.live!!.other!!.find { it.more == 1 } == null) {
                item.live!!.other!!.add(LiveItem(more = 1))
            }
            adapter.setData(item.live?.other)
        }
    }
}
