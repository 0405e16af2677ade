/*
 * Lists recommended users, and RecommendUserViewHolder binds each ReccommandUserBean.ListBean into
 * an item_recommend_user row. The onItemClick callback reaches each holder when it is created, but
 * it is only passed on to the follow button's listener, together with the item and its position.
 * The whole-row listener gets the holder, the item and the position instead. Every row uses view
 * type 0.
 */
package com.app.chuanghehui.adapter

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
import com.app.chuanghehui.model.ReccommandUserBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class RecommendUserAdapter(
    private val context: Context,
    private val onItemClick: (position: Int, userItem: ReccommandUserBean.ListBean) -> Unit
) : BaseRecyclerAdapter<ReccommandUserBean.ListBean>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendUserViewHolder(
            inflater.inflate(R.layout.item_recommend_user, parent, false),
            onItemClick
        )
    }

    override fun getItemCount(): Int = getData()!!.size

    /**
     * The cast holds because onCreateViewHolder only ever creates RecommendUserViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendUserViewHolder).bind(getData()!![position], position)
    }

    override fun getItemViewType(position: Int): Int = 0

    class RecommendUserViewHolder(
        itemView: View,
        private val onItemClick: (position: Int, userItem: ReccommandUserBean.ListBean) -> Unit
    ) : BaseViewHolder(itemView) {

        fun bind(item: ReccommandUserBean.ListBean, position: Int) {
            // A non-blank remark replaces the nickname.
            itemView.findViewById<TextView>(R.id.tv_nickename).text = if (item.remark.isNullOrBlank()) item.nickname else item.remark
            // Only the first tag is shown. A null or empty tag list gives an empty label.
            itemView.findViewById<TextView>(R.id.tv_tag).text = if (null != item.tag && item.tag!!.isNotEmpty()) item.tag!![0] else ""
            // 公司和职位
            if (null != item.company && item.company!!.isNotEmpty() && null != item.job && item.job!!.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.VISIBLE
                // Both parts are joined with a full-width bar, so company "A" and job "B" give
                // "A｜B".
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${item.company}｜${item.job}"
            } else {
                // The line is hidden when either part is null or empty. Its text is still set from
                // both parts.
                itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${item.company}${item.job}"
            }
            // Visibility is reset first, because status 3 hides the button and a recycled holder
            // would otherwise stay hidden.
            itemView.findViewById<TextView>(R.id.tv_cancle_follow).visibility = View.VISIBLE
            // Status 0 shows the follow label, 1 shows followed, and 2 shows mutual follow, each
            // with its own color and background. Status 3 hides the button.
            if (item.follow_status == 0) {
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).text = "+关注"
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).setTextColor(Color.parseColor("#E9D3A6"))
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).background =
                    itemView.resources.getDrawable(R.drawable.ic_recommend_user_adapter_37c)
            } else if (item.follow_status == 1) {
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).setTextColor(Color.parseColor("#cccccc"))
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).background =
                    itemView.resources.getDrawable(R.drawable.ic_recommend_user_adapter_447)
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).text = "已关注"
            } else if (item.follow_status == 2) {
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).setTextColor(Color.parseColor("#b2b2b2"))
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).background =
                    itemView.resources.getDrawable(R.drawable.ic_recommend_user_adapter_36a)
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).text = "互相关注"
            } else if (item.follow_status == 3) {
                itemView.findViewById<TextView>(R.id.tv_cancle_follow).visibility = View.GONE
            }
            // An avatar that is null or blank falls back to the default contact drawable.
            // Otherwise the URL is loaded as a circle-cropped bitmap.
            Glide.with(context)
                .asBitmap()
                .load(
                    if (null != item.avatar && item.avatar!!.isNotBlank())
                        item.avatar
                    else
                        R.drawable.ic_contact_avatar_default
                )
                .apply(RequestOptions
                    .circleCropTransform())
                .into(itemView.findViewById<ImageView>(R.id.iv_avatar))
            // The position is captured at bind time, so it is the adapter position from the row's
            // last bind.
            itemView.setOnClickListener(RecommendItemClickListener(this, item, position))
            itemView.findViewById<TextView>(R.id.tv_cancle_follow).setOnClickListener(
                RecommendUserClickListener3(onItemClick, item, position))
        }
    }
}
