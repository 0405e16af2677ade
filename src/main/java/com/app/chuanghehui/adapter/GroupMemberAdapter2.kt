package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewOrderBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref

/** 拼团订单的团员（不含团长）头像和昵称 */
class GroupMemberAdapter2(
    private val mContext: Context,
    private val list: List<NewOrderBean.Data.Group.all_Member>,
    internal val onItemClick: (NewOrderBean.Data.Group.all_Member, Int) -> Unit
) : RecyclerView.Adapter<GroupMemberAdapter2.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_member, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = Ref.ObjectRef<NewOrderBean.Data.Group.all_Member>()
        member.element = list[position]
        Glide.with(mContext)
            .load(if (member.element.avatar.isEmpty()) R.mipmap.defaultuserhead else member.element.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.itemView.findViewById<ImageView>(R.id.avatarIV))
        holder.itemView.findViewById<TextView>(R.id.nicknameTV).text = member.element.nickname
        holder.itemView.setOnClickListener(MemberClickListener(this, member, position))
    }
}
