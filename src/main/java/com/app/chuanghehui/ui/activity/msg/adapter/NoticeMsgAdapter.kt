/*
 * Shows notice items in a list with one view type built on BaseRecyclerAdapter. It inflates
 * item_notice_msg into a NoticeViewHolder and hands each holder its item, position and the Int
 * click callback.
 */
package com.app.chuanghehui.ui.activity.msg.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.NoticeMsgItem
import com.app.chuanghehui.ui.activity.msg.holder.NoticeViewHolder

/**
 * 通知消息适配器
 * 处理通知消息列表的显示
 */
class NoticeMsgAdapter(
    context: Context, 
    private val itemClickListener: (Int) -> Unit
) : BaseRecyclerAdapter<NoticeMsgItem>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NoticeViewHolder(inflater.inflate(R.layout.item_notice_msg, parent, false))
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    /**
     * The data list must be set before the list asks for its count, as the !! throws on null.
     */
    override fun getDataCount(): Int = data!!.size

    /**
     * The safe cast leaves any holder that is not a NoticeViewHolder unbound, and only
     * NoticeViewHolder binding can report clicks through itemClickListener.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? NoticeViewHolder)?.bind(data!![position], position, itemClickListener)
    }
}
