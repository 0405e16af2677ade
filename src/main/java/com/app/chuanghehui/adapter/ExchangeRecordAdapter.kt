package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ExchangeRecordBean
import com.bumptech.glide.Glide

/**
 * 积分兑换记录
 */
class ExchangeRecordAdapter(
    private val context: Context,
    private val list: List<ExchangeRecordBean.Item>
) : RecyclerView.Adapter<ExchangeRecordAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        Glide.with(context).load(item.picture).into(holder.itemView.findViewById<ImageView>(R.id.iv_record_picture))
        holder.itemView.findViewById<TextView>(R.id.tv_record_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_record_point).text = "${item.final_point}积分"
        holder.itemView.findViewById<TextView>(R.id.tv_record_time).text = item.created_at
    }
}
