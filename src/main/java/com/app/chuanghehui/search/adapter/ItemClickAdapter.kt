package com.app.chuanghehui.search.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 单布局列表适配器：子类给出条目布局并绑定数据，条目点击回调给 [itemClickListener]
 */
abstract class ItemClickAdapter<T>(val datas: List<T>, val mContext: Context) :
        RecyclerView.Adapter<ItemClickAdapter<T>.ViewHolder>() {

    var itemClickListener: SearchItemClickListener? = null

    fun setRvItemOnclickListener(listener: SearchItemClickListener?) {
        itemClickListener = listener
    }

    abstract fun getLayoutId(): Int

    abstract fun bindItem(holder: ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int = datas.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val views = SparseArray<View>()

        fun getView(id: Int): View {
            var view = views.get(id)
            if (view == null) {
                view = itemView.findViewById(id)
                views.put(id, view)
            }
            return view
        }
    }

    interface SearchItemClickListener {
        fun onItemClick(position: Int)
    }
}
