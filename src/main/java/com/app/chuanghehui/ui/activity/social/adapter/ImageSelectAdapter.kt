package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.bumptech.glide.Glide

/**
 * 发布页已选图片（最多 9 张），点右上角删除
 */
class ImageSelectAdapter(context: Context, private val onDelete: (path: String) -> Unit) : BaseRecyclerAdapter<String>(context) {

    class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bind(path: String, onDelete: (path: String) -> Unit) {
            Glide.with(itemView.context).load(path).into(itemView.findViewById<ImageView>(R.id.iv_select_image))
            itemView.findViewById<ImageView>(R.id.iv_select_delete).setOnClickListener { onDelete(path) }
        }
    }

    /** 已选图片数 */
    fun imgCount(): Int = getData()?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(inflater.inflate(R.layout.item_image_select, parent, false))
    }

    override fun getItemCount(): Int {
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ImageViewHolder)?.bind(getData()!![position], onDelete)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
