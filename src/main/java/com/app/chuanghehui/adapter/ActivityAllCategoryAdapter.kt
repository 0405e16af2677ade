/*
 * Shows category titles in a RecyclerView, one row each, and gives the row at selectedPosition a
 * different text color from the rest. Each bind attaches a CoursePositionClickListener built from
 * this adapter and the row's position.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import kotlinx.android.synthetic.main.recycle_item_category_view.view.*

class ActivityAllCategoryAdapter(private val mContext: Context, private var mList: ArrayList<String>,private var selectedPosition:Int, internal val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Built once from mContext and reused by every onCreateViewHolder call.
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(mList.isNotEmpty()){
            val title=mList[position]
            holder.itemView.tvItem.text=title
            // The color is set in both branches so a recycled row never keeps a highlight from
            // another position. For example, with selectedPosition 2 only row 2 gets the first
            // color.
            if(selectedPosition==position){
                holder.itemView.tvItem.setTextColor(Color.parseColor("#B98962"))
            }else{
                holder.itemView.tvItem.setTextColor(Color.parseColor("#4F4F4F"))
            }
            // A new listener is made on each bind so it carries the position this view now shows.
            holder.itemView.llItem.setOnClickListener(CoursePositionClickListener(this@ActivityAllCategoryAdapter,position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.recycle_item_category_view, parent, false)
        return ActivityCategoryViewHolder(view)
    }

    class ActivityCategoryViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    companion object {
        private val TAG = ActivityAllCategoryAdapter::class.java.simpleName
    }
}
