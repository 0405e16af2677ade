/*
 * Lists followed users or fans, binding each ListBean into an item_follow_fans row with a name,
 * company and job, a follow-state button and a circular avatar. Each row gets two click handlers
 * tied to that row's data. Tapping the row opens the matching profile page. Tapping the button
 * passes the item to the onItemClick callback given to the adapter, and that callback decides what
 * to do with it.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.FollowFansBean.ListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FollowFansAdapter(
    private val mContext: Context, mType: Int,
    private val onItemClick: (pos: ListBean) -> Unit
) : BaseRecyclerAdapter<ListBean>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_follow_fans, parent, false)
        return FollowFansViewHolder(view, onItemClick)
    }

    override fun getItemCount(): Int {
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FollowFansViewHolder).bind(getData()!![position], 1)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    class FollowFansViewHolder(itemView: View, val itemClickListener: (pos: ListBean) -> Unit) : BaseViewHolder(itemView) {
        fun bind(data: ListBean, type: Int) {
            // A non-blank remark replaces the nickname, so a remark of only spaces still shows the
            // nickname.
            itemView.findViewById<TextView>(R.id.tv_nickename).text = if (data.remark.isNullOrBlank()) data.nickname else data.remark
            // When both parts are present they are joined by a full-width bar, so company A and
            // job B give "A｜B". With one part missing only the other shows, and with both missing
            // the text is empty.
            if (!data.company.isNullOrEmpty() && !data.job.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${data.company}｜${data.job}"
            } else {
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${data.company ?: ""}${data.job ?: ""}"
            }

            itemView.findViewById<TextView>(R.id.tv_cancle_follow).run {
                // This is reset to visible on every bind because a recycled row may have been
                // hidden by state 3.
                visibility = View.VISIBLE
                // 0: not followed, 1: followed, 2: mutual follow, 3: button hidden
                when (data.follow) {
                    0 -> {
                        text = "+关注"
                        setTextColor(Color.parseColor("#E9D3A6"))
                        background = itemView.resources.getDrawable(R.drawable.btn_bg_follow)
                    }

                    1 -> {
                        setTextColor(Color.parseColor("#b2b2b2"))
                        background = itemView.resources.getDrawable(R.drawable.btn_bg_cancle_follow)
                        text = "已关注"
                    }

                    2 -> {
                        setTextColor(Color.parseColor("#b2b2b2"))
                        background = itemView.resources.getDrawable(R.drawable.btn_bg_cancle_follow)
                        text = "互相关注"
                    }

                    3->{
                        visibility = View.GONE
                    }
                }

            }

            Glide.with(context)
                .asBitmap()
                .load(data.avatar.takeIf { !it.isNullOrBlank() } ?: R.drawable.icon_user_avatar_default)
                .apply(RequestOptions.circleCropTransform())
                .into(itemView.findViewById<ImageView>(R.id.iv_avatar))

            // New listeners are set on each bind so a recycled row acts on its current item, not
            // the one it showed before.
            itemView.setOnClickListener(FollowFansProfileClickListener(this,data))

            itemView.findViewById<TextView>(R.id.tv_cancle_follow).setOnClickListener(FollowFansItemClickListener(this,data))
        }

        @get:JvmName("holderContext") // BaseViewHolder already has getContext()
        val context: Context
            get() = getContext()
    }
}
