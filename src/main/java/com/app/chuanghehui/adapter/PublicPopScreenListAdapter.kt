/*
 * Shows a list of PublicPopListBean entries as text rows, each displaying quarter_time and
 * coloured by its isCheck flag. Each bind attaches a PublicPopItemClickListener built from this
 * adapter, the item and its position. That listener can reach onItemClick because the property is
 * internal.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicPopListBean

class PublicPopScreenListAdapter(
    private val mContext: Context,
    private var mList: List<PublicPopListBean>,
    internal val onItemClick: (PublicPopListBean, Int) -> Unit
) : RecyclerView.Adapter<PublicPopScreenListAdapter.ViewHolder>() {

    companion object {
        private val TAG = PublicPopScreenListAdapter::class.java.simpleName
    }

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is checked before it is indexed, so an empty list binds nothing.
        if (mList.isNotEmpty()) {
            val publicPopListBean = mList[position]
            holder.itemView.findViewById<TextView>(R.id.tv_text).text =
                    publicPopListBean.quarter_time

            // Checked rows get #B39761 and the selected state, while other rows get #4a4a4a and
            // are unselected. Both branches set both values, so a reused view never keeps an
            // earlier row's look.
            if (publicPopListBean.isCheck) {
                holder.itemView.findViewById<TextView>(R.id.tv_text).setTextColor(Color.parseColor("#B39761"))
                holder.itemView.findViewById<TextView>(R.id.tv_text).isSelected = true
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_text).setTextColor(Color.parseColor("#4a4a4a"))
                holder.itemView.findViewById<TextView>(R.id.tv_text).isSelected = false
            }

            holder.itemView.setOnClickListener(
                PublicPopItemClickListener(
                    this,
                    publicPopListBean,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.public_dialog_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
