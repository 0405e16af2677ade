package com.app.chuanghehui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.NewsBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 校友广场里的推荐关注用户列表
 */
class RecommandUserAdapter(
    context: Context,
    private val onItemClick: (position: Int, user: NewsBean.Dynamic_data.RecommandUser) -> Unit,
    private val onCancelClick: (position: Int, user: NewsBean.Dynamic_data.RecommandUser) -> Unit
) : BaseRecyclerAdapter<NewsBean.Dynamic_data.RecommandUser>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HostContext(inflater.inflate(R.layout.item_recom_friend, parent, false), onItemClick, onCancelClick)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HostContext).bind(data[position], position)
    }

    override fun getItemViewType(position: Int): Int = 0

    fun getItem(position: Int): NewsBean.Dynamic_data.RecommandUser? = data.getOrNull(position)

    //取消推荐后移除
    fun remove(user: NewsBean.Dynamic_data.RecommandUser) {
        val index = data.indexOf(user)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    class HostContext(
        itemView: View,
        val onItemClick: (position: Int, user: NewsBean.Dynamic_data.RecommandUser) -> Unit,
        private val onCancelClick: (position: Int, user: NewsBean.Dynamic_data.RecommandUser) -> Unit
    ) : BaseViewHolder(itemView) {

        fun bind(user: NewsBean.Dynamic_data.RecommandUser, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_alumnus_name).text = if (user.remark.isNullOrBlank()) user.nickname else user.remark
            itemView.findViewById<TextView>(R.id.tv_tag).text = user.tag?.firstOrNull() ?: ""
            // 公司和职位
            itemView.findViewById<TextView>(R.id.tv_content).text =
                if (!user.company.isNullOrEmpty() && !user.job.isNullOrEmpty()) "${user.company}｜${user.job}" else "${user.company ?: ""}${user.job ?: ""}"
            itemView.findViewById<TextView>(R.id.primary_action_btn).text = when (user.follow_status) {
                0 -> "+关注"
                2 -> "互相关注"
                else -> "已关注"
            }
            Glide.with(context)
                .load(if (!user.avatar.isNullOrBlank()) user.avatar else R.drawable.ic_contact_avatar_default)
                .apply(RequestOptions.circleCropTransform())
                .into(itemView.findViewById<ImageView>(R.id.civ_alumnus_avatar))
            itemView.findViewById<TextView>(R.id.primary_action_btn).setOnClickListener(RecommendUserClickListener2(this, user, position))
            itemView.findViewById<TextView>(R.id.secondary_action_btn).setOnClickListener { onCancelClick(position, user) }
        }
    }
}
