/*
 * Binds a customized home section made of a title row and three lists read from the item's custom
 * block: public courses, live entries and plan images. Each list is shown only when its data is
 * non-empty, and only then gets a new adapter and its data. The live list also snaps one page at a
 * time.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.initLinearHori
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.ActivityAdapter
import com.app.chuanghehui.ui.activity.home.adapter.LiveAdapter
import com.app.chuanghehui.ui.activity.home.adapter.PublicCourseAdapter
import com.app.chuanghehui.ui.activity.home.component.TitleComponent

class CustomizedViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindCustomized(data: HomeItem) {
        itemView.findViewById<TitleComponent>(R.id.tcCustomized).bind(data.title ?: "", data.subtitle ?: "", 4, false)
        // Visibility is set before any adapter work, so a null custom block or an empty list hides
        // its RecyclerView while the adapter it already had stays in place.
        itemView.findViewById<RecyclerView>(R.id.rvCustomizedCourse).setVisible(data.custom?.public_course?.isNotEmpty() == true)
        itemView.findViewById<RecyclerView>(R.id.rvCustomizedLive).setVisible(data.custom?.live?.isNotEmpty() == true)
        itemView.findViewById<RecyclerView>(R.id.rvCustomizedImages).setVisible(data.custom?.plan?.isNotEmpty() == true)

        data.custom?.public_course?.let {
            if (it.isNotEmpty()) {
                val adapter = PublicCourseAdapter(getContext())
                itemView.findViewById<RecyclerView>(R.id.rvCustomizedCourse).initLinear(adapter)
                adapter.setData(it)
            }
        }

        data.custom?.live?.let {
            if (it.isNotEmpty()) {
                // The fling listener is cleared first because attaching a snap helper to a
                // RecyclerView that already has one throws, which would happen when this holder is
                // bound again.
                itemView.findViewById<RecyclerView>(R.id.rvCustomizedLive).onFlingListener = null
                PagerSnapHelper().attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.rvCustomizedLive))
                val adapter = LiveAdapter(getContext())
                itemView.findViewById<RecyclerView>(R.id.rvCustomizedLive).initLinearHori(getContext(), adapter)
                adapter.setData(it)
            }
        }

        data.custom?.plan?.let {
            if (it.isNotEmpty()) {
                val adapter = ActivityAdapter(3, getContext())
                itemView.findViewById<RecyclerView>(R.id.rvCustomizedImages).initLinear(adapter)
                adapter.setData(it)
            }
        }
    }

}
