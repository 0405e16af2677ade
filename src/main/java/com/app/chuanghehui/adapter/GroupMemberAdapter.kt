package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.OrderDetailBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 订单详情里的拼团成员，空位用默认头像占位
 */
class GroupMemberAdapter(
    private val mContext: Context,
    private val list: List<OrderDetailBean.GroupOn.Member>
) : RecyclerView.Adapter<GroupMemberAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_member, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = list[position]
        Glide.with(mContext)
            .load(if (member.avatar.isNullOrEmpty()) R.mipmap.defaultuserhead else member.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.itemView.findViewById<ImageView>(R.id.avatarIV))
        holder.itemView.findViewById<TextView>(R.id.nicknameTV).text = member.nickname
    }
}
