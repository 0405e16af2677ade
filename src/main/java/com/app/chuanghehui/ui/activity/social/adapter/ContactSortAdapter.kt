/*
 * Shows a list of ContactSortBean rows for selection, each inflated from item_contact_select and
 * filled by ContactViewHolder, which gets the row position and the optional selection callback.
 * Row data comes from the base adapter's list, which must be set before the RecyclerView asks for
 * a count.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.ui.activity.social.viewholder.ContactViewHolder

class ContactSortAdapter(context: Context,
                         private val onSelectChanged: ((pos: Int, selected: Boolean) -> Unit)?) : BaseRecyclerAdapter<ContactSortBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_contact_select, parent, false)
        return ContactViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The !! throws if the base adapter's data is still null.
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ContactViewHolder)?.bind(itemData = data!![position], position = position, listener = onSelectChanged)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
