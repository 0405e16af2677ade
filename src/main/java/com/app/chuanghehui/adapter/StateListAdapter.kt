package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import kotlin.jvm.internal.Ref

/**
 * 省/市/区 名称列表
 */
class StateListAdapter(private val mContext: Context,
                       private val mList: List<String>,
                       val onItemClick: (String) -> Unit)
    : RecyclerView.Adapter<StateListAdapter.StateViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        val name = Ref.ObjectRef<String>()
        name.element = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = name.element
        holder.itemView.setOnClickListener(TextClickListener(this, name))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_industry, parent, false)
        return StateViewHolder(itemView)
    }

    class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
