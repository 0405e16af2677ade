package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ScoreStoreBean
import com.bumptech.glide.Glide

/**
 * 积分商城商品
 */
class ScoreStoreAdapter(
    private val context: Context,
    private val list: List<ScoreStoreBean.Shop.Item>,
    internal val onItemClick: (ScoreStoreBean.Shop.Item) -> Unit
) : RecyclerView.Adapter<ScoreStoreAdapter.ScoreStoreViewHolder>() {

    class ScoreStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreStoreViewHolder {
        return ScoreStoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score_store, parent, false))
    }

    override fun onBindViewHolder(holder: ScoreStoreViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name_commodity).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_point_commodity).text = "${item.final_point}积分"
        Glide.with(context).asBitmap().load(item.picture).into(BitmapTarget(holder))
        holder.itemView.setOnClickListener(ScoreItemClickListener(this, item))
    }
}
