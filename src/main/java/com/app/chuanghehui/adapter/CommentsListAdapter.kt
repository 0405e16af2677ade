/*
 * Binds a list of comment entries into RecyclerView rows, each inflated from
 * rv_item_comments_list. Each row shows a circle-cropped avatar, the nickname, the comment text
 * and a relative time, and reports taps through the onItemClick callback. The list is only read by
 * position and never changed here.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.CommentsListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CommentsListAdapter(
    private val mContext: Context,
    private val items: List<CommentsListBean.Data>,
    private val onItemClick: (CommentsListBean.Data) -> Unit
) : RecyclerView.Adapter<CommentsListAdapter.CommentsViewHolder>() {

    companion object {
        private val TAG = CommentsListAdapter::class.java.simpleName
    }

    override fun onBindViewHolder(holder: CommentsViewHolder, position: Int) {
        val item = items[position]
        Glide.with(mContext)
            .load(
                item.avatar.takeIf { it != null && it.isNotBlank() } ?: R.drawable.commons_user_icon
            ).apply(RequestOptions.circleCropTransform())
            .into(holder.itemView.findViewById<ImageView>(R.id.ivHead))
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.nickname
        holder.itemView.findViewById<TextView>(R.id.tvMsg).text = item.comment
        holder.itemView.setOnClickListener { onItemClick(item) }

        // The relative time is computed only for a non-blank created_at; otherwise tvTime is left
        // as it is.
        if (item.created_at.isNotBlank()) {
            holder.itemView.findViewById<TextView>(R.id.tvTime).text =
                AppUtils.getRelativeTime(item.created_at)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_comments_list, parent, false)
        return CommentsViewHolder(v)
    }

    class CommentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
