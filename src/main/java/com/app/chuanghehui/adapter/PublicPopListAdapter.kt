/*
 * Shows PublicPopListBean entries in a RecyclerView. Each row is labelled with quarter_time and
 * marked with gold text and a check icon when isCheck is set. Clicks reach the onItemClick lambda
 * through PopItemClickListener, with the item and its position. Whoever owns the lambda must
 * change isCheck and refresh the adapter, because the adapter does not change the selection
 * itself.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicPopListBean
import kotlinx.android.synthetic.main.item_pop_public_course.view.*

class PublicPopListAdapter (
    private val mContext: Context,
    private var mList: List<PublicPopListBean>,
    internal val onItemClick: (PublicPopListBean, Int) -> Unit
) : RecyclerView.Adapter<PublicPopListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!

    companion object {
        private val TAG = PublicPopListAdapter::class.java.simpleName
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: PublicPopListAdapter.ViewHolder, position: Int) {
        if (mList.isNotEmpty()){
            val item = mList[position]
            holder.itemView.tv_text.text = item.quarter_time
            // Both branches set the colour and the icon visibility, so a rebound row shows the
            // current isCheck and never an earlier state.
            if (item.isCheck){
                holder.itemView.tv_text.setTextColor(Color.parseColor("#B39761"))
                holder.itemView.iv_checked.visibility = View.VISIBLE
            } else {
                holder.itemView.tv_text.setTextColor(Color.parseColor("#4a4a4a"))
                holder.itemView.iv_checked.visibility = View.GONE
            }
            holder.itemView.setOnClickListener (PopItemClickListener(this, item, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicPopListAdapter.ViewHolder {
        return  PublicPopListAdapter.ViewHolder(inflater.inflate(R.layout.item_pop_public_course,parent,false))
    }

    // Returning the position gives every row its own view type, so a holder is not reused for a
    // different position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    //Holder类
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
