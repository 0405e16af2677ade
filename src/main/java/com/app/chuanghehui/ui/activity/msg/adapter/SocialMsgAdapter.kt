/*
 * Shows social message items in a list with one view type on BaseRecyclerAdapter. It inflates
 * item_social_msg into a SocialViewHolder, binds each item with its position and the Int click
 * callback, and passes optional text through to the base adapter's footer.
 */
package com.app.chuanghehui.ui.activity.msg.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.SocialMsgItem
import com.app.chuanghehui.ui.activity.msg.holder.SocialViewHolder

/**
 * 社交消息适配器
 * 处理社交消息列表的显示
 */
class SocialMsgAdapter(
    context: Context, 
    private val itemClickListener: (Int) -> Unit
) : BaseRecyclerAdapter<SocialMsgItem>(context) {

    /** 列表底部的提示文字（如"暂无消息"），null 表示不显示提示 */
    var emptyText: String? = null
        set(value) {
            field = value
            // Null becomes an empty footer string, so clearing emptyText blanks the footer instead
            // of keeping the old text.
            setFooterText(value ?: "")
        }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SocialViewHolder(inflater.inflate(R.layout.item_social_msg, parent, false))
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    /**
     * Requires data to be set, since the !! throws when it is null.
     */
    override fun getDataCount(): Int = data!!.size

    /**
     * Holders of any other type are skipped by the safe cast and stay unbound.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SocialViewHolder)?.bind(data!![position], position, itemClickListener)
    }
}
