/*
 * Shows the study page as one mixed list. Each StudyRecordItem's viewType picks a row layout and
 * holder, and the bind step dispatches on the holder's class to that holder's bind call. The items
 * and their viewType values come from StudyPresenterImp, which tags recommendations 1, the course
 * block 2, the buy or login tip 3 and history entries 4.
 */
package com.app.chuanghehui.ui.activity.study.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.study.viewholder.BuyTipViewHolder
import com.app.chuanghehui.ui.activity.study.viewholder.MyCoursesViewHolder
import com.app.chuanghehui.ui.activity.study.viewholder.StudyRecordPlanViewHolder
import com.app.chuanghehui.ui.activity.study.viewholder.StudyRecordViewHolder

class StudyRecordAdapter(context: Context) : BaseRecyclerAdapter<StudyRecordItem>(context) {
    /** 列表底部的提示文字（如"暂无学习记录"），null 表示不显示提示 */
    var emptyText: String? = null
        set(value) {
            field = value
            // A null text is passed to the footer as an empty string.
            setFooterText(value ?: "")
        }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when(viewType){
            1-> StudyRecordViewHolder(inflater.inflate(R.layout.item_study_record,parent,false))
           2-> MyCoursesViewHolder(inflater.inflate(R.layout.item_study_my_courses,parent,false))
           3-> BuyTipViewHolder(inflater.inflate(R.layout.item_study_login,parent,false))
           else -> StudyRecordPlanViewHolder(inflater.inflate(R.layout.item_study_record,parent,false))
        }
    }

    override fun getItemType(position: Int): Int {
        // Items without a viewType fall back to 1, the plain record row.
        return data!![position].viewType ?:1
    }

    override fun getDataCount(): Int = data!!.size
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is StudyRecordViewHolder-> holder.bindData(data!![position])
            is StudyRecordPlanViewHolder-> holder.bindData(data!![position])
            is BuyTipViewHolder-> holder.bind(data!![position])
            is MyCoursesViewHolder-> holder.bind(data!![position])
        }
    }
}
