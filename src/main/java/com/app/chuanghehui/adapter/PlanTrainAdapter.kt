/*
 * Binds each plan-training module row: lock state, date header, study progress, icon, and nested
 * lists for its tasks and live sessions. Clicks leave through three callbacks: onItemClick for the
 * row, via PlanTrainClickListener, and onInnerItemClick and onInnerItemLiveClick, which pair the
 * row item with the task or live entry tapped in a nested adapter. The date header depends on the
 * previous item, so list order decides which rows show it.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.PlanTrainBean
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_plantrain.view.*

class PlanTrainAdapter(private val mContext: Context, private var mList: List<PlanTrainBean.Course_data.Item>,  internal val onItemClick: (PlanTrainBean.Course_data.Item,Int) -> Unit,
                       internal val onInnerItemClick: (PlanTrainBean.Course_data.Item,PlanTrainBean.Course_data.Item.Task) -> Unit,internal val onInnerItemLiveClick: (PlanTrainBean.Course_data.Item,PlanTrainBean.Course_data.Item.Live_Info) -> Unit
) : RecyclerView.Adapter<PlanTrainAdapter.ItemViewHolder>() {


    private val inflater: LayoutInflater


    init {
        inflater = LayoutInflater.from(mContext)!!
    }


    override fun getItemCount(): Int {

        return mList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (mList!=null){
          // Only the first row hides v_top, and INVISIBLE keeps its space in the layout.
          if (position==0){
              holder.itemView.v_top.visibility=View.INVISIBLE
          }

           val task= mList[position]

            // Any is_unclock value other than 0 takes the unlocked branch, which hides the overlay
            // and unlock date and shows the counts.
            if (task.is_unclock==0){ //未解锁
                holder.itemView.fl_unlock.visibility=View.VISIBLE
                holder.itemView.ll_major_count.visibility=View.GONE
                holder.itemView.ll_unlocked_bottom.visibility=View.VISIBLE
                holder.itemView.tv_lockedAt.text= task.unclock_monthDay+"  解锁"//解除时间点

                holder.itemView!!.tv_module_name.setTextColor(Color.parseColor("#B2B2B2"))
                holder.itemView!!.tv_description.setTextColor(Color.parseColor("#B2B2B2"))

            }else{
                holder.itemView.fl_unlock.visibility=View.GONE
                holder.itemView.ll_major_count.visibility=View.VISIBLE
                holder.itemView.ll_unlocked_bottom.visibility=View.GONE

                holder.itemView!!.tv_module_name.setTextColor(Color.parseColor("#4A4A4A"))
                holder.itemView!!.tv_description.setTextColor(Color.parseColor("#4A4A4A"))



            }



         val datesort= task.dateSort

            // The date label and dot show only when dateSort differs from the previous row; e.g.
            // dateSort A, A, B shows them at rows 0 and 2 and hides them at row 1.
            if (position>0&&datesort.equals(mList[position-1].dateSort)){
                holder.itemView.tv_dateSort.visibility=View.GONE
                holder.itemView.v_dot.visibility=View.GONE
            }else{
                holder.itemView.tv_dateSort.visibility=View.VISIBLE
                holder.itemView.v_dot.visibility=View.VISIBLE
            }

            holder.itemView.tv_dateSort.text = task.dateSort
            holder.itemView.tv_catalog_name.text = task.catalog_name
            holder.itemView.tv_module_name.text = task.module_name
            holder.itemView!!.tv_description.text = task.description
            val is_elective=task.is_elective
            // Example: is_elective 1 and tasks_count 5 gives 选修·共5节; any other is_elective value
            // uses the 主修· prefix.
            var type="主修·"
            if (is_elective==1){
                type="选修·"
            }

            holder.itemView!!.tv_tasks_count.text ="${type}共${task.tasks_count}节"
            if(task.is_last_study==1){
                holder.itemView.tv_study_count.visibility=View.INVISIBLE
            }
            // study_finish 1 sets the done text; otherwise a study_count above 0 shows the count
            // and 0 or less hides the view.
            if (task.study_finish==1){
                holder.itemView.tv_study_count.text = "已完成"
            }else{
                if (task.study_count>0){
                    holder.itemView.tv_study_count.visibility=View.VISIBLE
                    holder.itemView.tv_study_count.text ="已学${task.study_count}节"
                }else{
                    holder.itemView.tv_study_count.visibility=View.GONE
                }

            }


            Glide.with(mContext).load(task.icon).into(holder.itemView.iv_icon)
            holder.itemView.setOnClickListener(PlanTrainClickListener(this,task,position))
            // Expansion comes from the item's isExpend flag, so the nested task list follows it
            // whenever the row is rebound.
            if (task.isExpend){
                holder.itemView.mRecyclerView1.visibility=View.VISIBLE
            }else{
                holder.itemView.mRecyclerView1.visibility=View.GONE
            }

            // A new task adapter is built on each bind, and its lambda captures this row's item so
            // onInnerItemClick gets both module and task.
            val planTaskAdapter=PlanTaskAdapter(mContext, task.tasks){item -> onInnerItemClick(task,item) }
            holder.itemView.mRecyclerView1.adapter=planTaskAdapter
            // A null or empty liveInfo hides the live section.
            if (task.liveInfo.isNullOrEmpty()){
                holder.itemView.rl_rv1.visibility=View.GONE
            }else{
                holder.itemView.rl_rv1.visibility=View.VISIBLE
                holder.itemView.mRecyclerViewlive.adapter=LiveInfoListAdapter(mContext,task.liveInfo){item -> onInnerItemLiveClick(task,item) }
            }






        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = inflater.inflate(R.layout.item_plantrain, parent, false)


        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

    // Returning the position gives each row its own view type, so a holder is only recycled back
    // into the same position.
    override fun getItemViewType(position: Int): Int {
        return position
    }


    companion object {
        private val TAG = PlanTrainAdapter::class.java.simpleName
    }
}
