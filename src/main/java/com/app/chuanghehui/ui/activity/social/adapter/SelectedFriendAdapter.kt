package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.ContactSortBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 选择提醒的人：已选好友的头像（横向列表）
 */
class SelectedFriendAdapter(context: Context) : BaseRecyclerAdapter<ContactSortBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_selected_friend, parent, false)
        return SelectedViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(context).load(getData()!![position].avatar).apply(RequestOptions.circleCropTransform())
                .into(holder.itemView as ImageView)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    fun addItem(item: ContactSortBean?) {
        if (item == null) return
        getData()!!.add(item)
        notifyItemInserted(getData()!!.size - 1)
    }

    class SelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
