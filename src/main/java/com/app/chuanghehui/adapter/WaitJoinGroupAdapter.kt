package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseVipXCXBean

/** 待成团列表：团长昵称、还差几人、结束时间，点“去参团”回调 */
class WaitJoinGroupAdapter(
    private val mContext: Context,
    private val mList: List<PublicCourseVipXCXBean.Group.Wait_join_group>,
    internal val onItemClick: (PublicCourseVipXCXBean.Group.Wait_join_group, Int) -> Unit
) : RecyclerView.Adapter<WaitJoinGroupAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wait_join_group, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_group_nickname).text = group.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_group_need).text = "还差${group.need_num}人成团"
        holder.itemView.findViewById<TextView>(R.id.tv_group_end_time).text = "${group.end_time}结束"
        holder.itemView.findViewById<TextView>(R.id.tv_group_join).setOnClickListener(VipGroupClickListener(this, group, position))
    }
}
