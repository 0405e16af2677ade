package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.CommodityBean
import com.bumptech.glide.Glide

/**
 * 积分商城更多商品
 */
class CommodityAdapter(
    private val context: Context,
    private val list: List<CommodityBean.Item>,
    internal val onItemClick: (CommodityBean.Item) -> Unit
) : RecyclerView.Adapter<CommodityAdapter.CommodityViewHolder>() {

    class CommodityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommodityViewHolder {
        return CommodityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score_store, parent, false))
    }

    override fun onBindViewHolder(holder: CommodityViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name_commodity).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_point_commodity).text = "${item.final_point}积分"
        Glide.with(context).load(item.picture).into(holder.itemView.findViewById<ImageView>(R.id.riv_icon_commodity))
        holder.itemView.setOnClickListener(CommodityItemClickListener(this, item))
    }
}
