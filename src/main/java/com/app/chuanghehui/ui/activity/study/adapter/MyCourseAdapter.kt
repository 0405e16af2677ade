/*
 * Renders a flat list of MyCourse items, one MyCourseViewHolder row each, and passes the optional
 * login flag to every bind.
 */
package com.app.chuanghehui.ui.activity.study.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.MyCourse
import com.app.chuanghehui.ui.activity.study.viewholder.MyCourseViewHolder

class MyCourseAdapter(context: Context, private val isLogin: Boolean? = null) : BaseRecyclerAdapter<MyCourse>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyCourseViewHolder(inflater.inflate(R.layout.item_my_courses,parent,false))
    }

    override fun getDataCount(): Int {
       // data!! throws when the base adapter's list is null, so the data must be assigned before
       // the RecyclerView asks for a count.
       return data!!.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MyCourseViewHolder)?.bind(data!![position],isLogin)
    }

    override fun getItemType(position: Int): Int {
        return 0
    }
}
