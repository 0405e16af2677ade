/*
 * Binds the home-feed offline-course section. It fills the title row with the item's title and
 * subtitle, type 7 and the item's more value, then lists the item's offline courses.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.OfflineCourseAdapter
import com.app.chuanghehui.ui.activity.home.component.TitleComponent

/**
 * 线下课
 */
class OfflineCourseViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(item: HomeItem) {
        itemView.findViewById<TitleComponent>(R.id.tcKp).bind(item.title ?: "", item.subtitle ?: "", 7,
            more = item.more
        )
        // If offline_course is null or empty, this setup is skipped and the RecyclerView keeps
        // whatever adapter and content it already had.
        if (!item.offline_course.isNullOrEmpty()) {
            val adapter = OfflineCourseAdapter(getActivity())
            itemView.findViewById<RecyclerView>(R.id.rvKp).initLinear(adapter)
            adapter.setData(item.offline_course)
        }
    }
}
