package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ActivityHomeBean
import com.bumptech.glide.Glide

/** 活动首页的场景分类菜单（后台分类用网络图标，本地的"全部"用 iconInt） */
class ActivityHomeMenuAdapter(
    private val mContext: Context,
    private var mList: List<ActivityHomeBean.ActivityCategory>,
    private val onItemClick: (ActivityHomeBean.ActivityCategory) -> Unit
) : RecyclerView.Adapter<ActivityHomeMenuAdapter.MenuViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(inflater.inflate(R.layout.item_activity_home_menu, parent, false))
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tvMenuName).text = item.name
        val icon = holder.itemView.findViewById<ImageView>(R.id.ivMenuIcon)
        if (item.type == "1") {
            icon.setImageResource(item.iconInt)
        } else {
            Glide.with(mContext).load(item.icon).into(icon)
        }
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    fun setData(list: List<ActivityHomeBean.ActivityCategory>) {
        mList = list
        notifyDataSetChanged()
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
