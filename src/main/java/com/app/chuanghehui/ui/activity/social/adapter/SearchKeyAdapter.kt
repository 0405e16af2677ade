package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter

/**
 * 关联课程搜索时的联想词列表，点击联想词按它搜索
 */
class SearchKeyAdapter(context: Context,
                       private val onItemClick: ((key: String) -> Unit)?) : BaseRecyclerAdapter<String>(context) {
    // 输入框里的搜索词，联想词中与它相同的部分高亮
    private var searchKey = ""

    fun setSearchKey(key: String) {
        searchKey = key
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_search_key, parent, false)
        return KeyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val key = getData()!![position]
        val text = SpannableString(key)
        val start = if (searchKey.isEmpty()) -1 else key.indexOf(searchKey)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow)),
                    start, start + searchKey.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (holder.itemView as TextView).text = text
        holder.itemView.setOnClickListener { onItemClick?.invoke(key) }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    class KeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
