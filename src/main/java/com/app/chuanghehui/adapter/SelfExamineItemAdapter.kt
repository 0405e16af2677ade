/*
 * Lists the items of an exam subject. Each row uses one of two layouts, chosen by the
 * constructor's viewType, and a checked or unchecked form, chosen by the item's is_check. Every
 * row inflates one layout holding all four forms, and binding hides the unused ones. Taps report
 * the row position to onItemClick.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ExamBean
import kotlinx.android.synthetic.main.recycle_item_self_test_item.view.*

class SelfExamineItemAdapter(private val mContext:Context, private val viewType:Int,private var mList: List<ExamBean.Subject.Item>,internal val onItemClick: (p:Int) -> Unit):RecyclerView.Adapter<SelfExamineItemAdapter.SelfExamineViewHolder>(){
    companion object {
        private val TAG = SelfExamineItemAdapter::class.java.simpleName
    }
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SelfExamineViewHolder, position: Int) {
        if(mList.isNotEmpty()){
            var bean=mList[position]
            // This is the constructor value, the same for every row. Any value other than 1 or 2
            // skips both branches, so visibility and text stay as the recycled view last had them.
            if(viewType==1){
                holder.itemView.ll_one.visibility=View.VISIBLE
                holder.itemView.ll_more.visibility=View.GONE
                // Both forms are set on every bind so a recycled row switches cleanly. For
                // example, viewType 1 with is_check true shows ll_one_checked with item_idName and
                // item_title, and hides ll_one_uncheck and ll_more.
                if(bean.is_check){
                    holder.itemView.ll_one_checked.visibility=View.VISIBLE
                    holder.itemView.ll_one_uncheck.visibility=View.GONE
                    holder.itemView.tv_one_index_checked.text=bean.item_idName
                    holder.itemView.tv_one_content_checked.text=bean.item_title
                }else{
                    holder.itemView.ll_one_checked.visibility=View.GONE
                    holder.itemView.ll_one_uncheck.visibility=View.VISIBLE
                    holder.itemView.tv_one_index_uncheck.text=bean.item_idName
                    holder.itemView.tv_one_content_uncheck.text=bean.item_title
                }
            }else if(viewType==2){
                holder.itemView.ll_one.visibility=View.GONE
                holder.itemView.ll_more.visibility=View.VISIBLE
                if(bean.is_check){
                    holder.itemView.ll_more_checked.visibility=View.VISIBLE
                    holder.itemView.ll_more_uncheck.visibility=View.GONE
                    holder.itemView.tv_more_index_checked.text=bean.item_idName
                    holder.itemView.tv_more_content_checked.text=bean.item_title
                }else{
                    holder.itemView.ll_more_checked.visibility=View.GONE
                    holder.itemView.ll_more_uncheck.visibility=View.VISIBLE
                    holder.itemView.tv_more_index_uncheck.text=bean.item_idName
                    holder.itemView.tv_more_content_uncheck.text=bean.item_title
                }
            }
            // The lambda captures position at bind time, so a row keeps reporting that index until
            // it is bound again.
            holder.itemView.setOnClickListener { onItemClick.invoke(position) }
        }
    }

    // viewType1 is not used, so every row inflates recycle_item_self_test_item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType1: Int): SelfExamineViewHolder {
        val view:View= LayoutInflater.from(mContext).inflate(R.layout.recycle_item_self_test_item,parent,false)
        return SelfExamineViewHolder(view)
    }

    class SelfExamineViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
}
