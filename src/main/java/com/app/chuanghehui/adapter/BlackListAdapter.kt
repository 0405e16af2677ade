package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.BlackListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** 黑名单：点击条目、移出黑名单 */
class BlackListAdapter(
    private val mContext: Context,
    private val mList: List<BlackListBean>,
    private val onItemClick: (BlackListBean) -> Unit,
    private val onRemoveClick: (BlackListBean) -> Unit
) : RecyclerView.Adapter<BlackListAdapter.BlackListViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackListViewHolder {
        return BlackListViewHolder(inflater.inflate(R.layout.item_follow_fans, parent, false))
    }

    override fun onBindViewHolder(holder: BlackListViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_nickename).text = if (item.remark.isNullOrBlank()) item.nickname else item.remark
        holder.itemView.findViewById<TextView>(R.id.tv_company_job).text =
            if (item.company.isNotEmpty() && item.job.isNotEmpty()) "${item.company}｜${item.job}" else "${item.company}${item.job}"
        holder.itemView.findViewById<TextView>(R.id.tv_cancle_follow).run {
            visibility = View.VISIBLE
            text = "移出黑名单"
            setOnClickListener { onRemoveClick(item) }
        }
        Glide.with(mContext)
            .asBitmap()
            .load(item.avatar.takeIf { it.isNotBlank() } ?: R.drawable.icon_user_avatar_default)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_avatar))
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class BlackListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
