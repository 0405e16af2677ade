package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.OrderBean
import com.bumptech.glide.Glide

/**
 * 订单里的商品列表
 */
class OrderCommodityAdapter(
    private val mContext: Context,
    private val remark: String,
    private val list: List<OrderBean.Data.Commodity>,
    private val onItemClick: (OrderBean.Data.Commodity) -> Unit
) : RecyclerView.Adapter<OrderCommodityAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_commodity, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        Glide.with(mContext).load(item.cover).into(holder.itemView.findViewById<ImageView>(R.id.coverIV))
        holder.itemView.findViewById<TextView>(R.id.nameTV).text = item.name
        val remarkTV = holder.itemView.findViewById<TextView>(R.id.remarkTV)
        remarkTV.visibility = if (remark.isEmpty()) View.GONE else View.VISIBLE
        remarkTV.text = remark
        holder.itemView.findViewById<TextView>(R.id.priceTV).text = "¥${item.price}"
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
