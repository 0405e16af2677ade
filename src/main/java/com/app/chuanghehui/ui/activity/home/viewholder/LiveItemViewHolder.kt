/*
 * Binds a LiveItem by handing it, with a true flag, to the LiveItemComponent in the layout; the
 * holder keeps no state of its own.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.LiveItem
import com.app.chuanghehui.ui.activity.home.component.LiveItemComponent

class LiveItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(itemData: LiveItem) {
        itemView.findViewById<LiveItemComponent>(R.id.licLive).bind(itemData, true)
    }
}
