/*
 * Binds an image module on the home page. It fills the title component with the module's title and
 * subtitle, using empty strings when they are null. It then lists the module's activities in a
 * linear RecyclerView.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.ActivityItem
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.ActivityAdapter
import com.app.chuanghehui.ui.activity.home.component.TitleComponent

class ImageModuleViewHolder2(itemView: View) : BaseViewHolder(itemView) {

    fun bind(data: HomeItem) {
        itemView.findViewById<TitleComponent>(R.id.tcImageModule).bind(data.title?:"",data.subtitle?:"", 5)
        // Each bind creates a new adapter, and its data is set only after initLinear has attached
        // it to the list.
        val rightAdapter: BaseRecyclerAdapter<ActivityItem> = ActivityAdapter(2, context)
        itemView.findViewById<RecyclerView>(R.id.rvImages).initLinear(rightAdapter)
        rightAdapter.setData(data.activity)
    }

}
