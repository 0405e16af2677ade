/*
 * Lists second-level industry entries and colours the entry whose name equals the current
 * selection #BA8B65, the rest #4F4F4F. Rows are inflated from item_industry. Each bound row gets
 * an IndustryClickListener built from this adapter and its entry. Calling setSelectedText swaps
 * the selection and rebinds all rows.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.IndustryBean
import kotlinx.android.synthetic.main.item_industry.view.*

class IndustryRightAdapter(private val mContext: Context,
                           private var selecttxt: String,
                           private val mList: List<IndustryBean.SecondData>,
                           internal val onItemClick: (IndustryBean.SecondData) -> Unit)
    : RecyclerView.Adapter<IndustryRightAdapter.IndustryViewHolder>() {

    // Starts as the constructor's selecttxt, and only setSelectedText changes it afterwards.
    private var selectedText: String = selecttxt
    companion object {
        private val TAG = IndustryRightAdapter::class.java.simpleName
    }

    override fun getItemCount(): Int {
        return mList.size;
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: IndustryViewHolder, position: Int) {

        if(mList.isNotEmpty()) {

            val dataBean: IndustryBean.SecondData = mList[position]

            // This is an exact string match, so if several entries share the selected name, each
            // of them is highlighted.
            if (dataBean.name == selectedText) {
                holder.itemView.tv_name.setTextColor(Color.parseColor("#BA8B65"))
            } else {
                holder.itemView.tv_name.setTextColor(Color.parseColor("#4F4F4F"))
            }

            holder.itemView.tv_name.text = dataBean.name

            // The listener is set again on every bind so a recycled row points at its new entry.
            holder.itemView.setOnClickListener(IndustryClickListener(this, dataBean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_industry, parent, false)
        return IndustryViewHolder(itemView)
    }

    class IndustryViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    fun setSelectedText(selectTxt: String) {
        selectedText = selectTxt
        // The colour is only chosen in onBindViewHolder, so without a full rebind the rows already
        // on screen would keep their old colours.
        notifyDataSetChanged()
    }
}
