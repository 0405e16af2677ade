/*
 * Lists StudyRecordItems with a single row type, each drawn by StudyRecordViewHolder on the study
 * record layout.
 */
package com.app.chuanghehui.ui.activity.study.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.study.viewholder.StudyRecordViewHolder

class StudyRecordSimpleAdapter(context: Context) : BaseRecyclerAdapter<StudyRecordItem>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StudyRecordViewHolder(inflater.inflate(R.layout.item_study_record,parent,false))
    }

    override fun getDataCount(): Int {
        // Like the other adapters, this needs data to be set; a null list throws here.
        return data!!.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? StudyRecordViewHolder)?.bindData(data!![position],2)
    }

    override fun getItemType(position: Int): Int {
       return 0
    }
}
