package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.IndustryBean

/**
 * 行业一级分类
 */
class LeftIndustryAdapter(private val mContext: Context,
                          selecttxt: String,
                          private val mList: List<IndustryBean>,
                          private val onItemClick: (IndustryBean) -> Unit)
    : RecyclerView.Adapter<LeftIndustryAdapter.IndustryViewHolder>() {

    private var selectedText: String = selecttxt

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: IndustryViewHolder, position: Int) {
        val dataBean = mList[position]
        val nameTV = holder.itemView.findViewById<TextView>(R.id.tv_name)
        if (dataBean.name == selectedText) {
            nameTV.setTextColor(Color.parseColor("#BA8B65"))
        } else {
            nameTV.setTextColor(Color.parseColor("#4F4F4F"))
        }
        nameTV.text = dataBean.name
        holder.itemView.setOnClickListener { onItemClick(dataBean) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_industry, parent, false)
        return IndustryViewHolder(itemView)
    }

    class IndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setSelectedText(selectTxt: String) {
        selectedText = selectTxt
        notifyDataSetChanged()
    }
}
