/*
 * A RecyclerView adapter for a feed of dynamic items. Each item's object_type serves directly as
 * its view type, and that type picks both the layout and the holder class. Binding dispatches on
 * the holder class, and every content holder receives the item along with the compact flag and the
 * event source string. Click handling maps the same object_type to a detail activity and passes
 * user id, ugc id and type as string extras. removeItem deletes an item by equality and notifies
 * the RecyclerView about that one position.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.AnswerDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ArticleDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.QuestionDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThirdArticleDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ViewPointDetailActivity
import com.app.chuanghehui.ui.activity.home.viewholder.FooterViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.DynamicNewsViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.FollowRecommendHolder
import com.app.chuanghehui.ui.activity.social.viewholder.GuestFooterViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsDynamicViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsItemViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsViewHolder2
import com.app.chuanghehui.ui.activity.social.viewholder.RecommendFooterViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.SocialNewsViewHolder
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

/**
 * The adapter never reads isCompact or event_source itself; it forwards both unchanged to each
 * content holder's bind call.
 */
class NewsDynamicAdapter constructor(context: Context,private val isCompact: Boolean, private val event_source: String)  : BaseRecyclerAdapter<NewsBean.Dynamic_data>(context) {

    /**
     * Codes 1, 2, 3, 4, 5, 7 and 100 get content holders that keep a reference to this adapter.
     * Codes 10 and 11 get footer holders without it. Any other code, for example 6, falls through
     * to the default layout wrapped in a FooterViewHolder.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        when (viewType) {
            2 ->
                return NewsViewHolder(this, inflater.inflate(R.layout.item_news, parent, false))
           7 ->
                return NewsViewHolder2(this, inflater.inflate(R.layout.item_news2, parent, false))
            3 ->
                return NewsDynamicViewHolder(this, inflater.inflate(R.layout.item_news_dynamic, parent, false))
            4 ->
                return NewsItemViewHolder(this, inflater.inflate(R.layout.item_news_item, parent, false))
            5 ->
                return SocialNewsViewHolder(this, inflater.inflate(R.layout.item_social_news, parent, false))
            1 ->
                return DynamicNewsViewHolder(this, inflater.inflate(R.layout.item_dynamic_news, parent, false))
            100 ->
                return FollowRecommendHolder(this, inflater.inflate(R.layout.item_follow_recommend, parent, false))
            10 ->
                return RecommendFooterViewHolder(inflater.inflate(R.layout.item_recommend_footer, parent, false))
            11 ->
                return GuestFooterViewHolder(inflater.inflate(R.layout.item_guest_footer, parent, false))
            else ->
                itemView = inflater.inflate(R.layout.item_news_dynamic_default, parent, false)
        }
        // Only the else branch reaches this line, because every other branch returns directly.
        return FooterViewHolder(itemView)
    }

    /**
     * Every item needs a non-null object_type, since the !! throws otherwise.
     */
    override fun getItemType(position: Int): Int {
        return this.data?.get(position)?.object_type!!
    }
    override fun getDataCount(): Int {
        return this.data!!.size
    }

    /**
     * Dispatch goes by holder class, not by view type, so branch order only matters if one holder
     * class extends another. Footer holders get no data, and FollowRecommendHolder gets the item
     * without the flags.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsDynamicViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is NewsItemViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is NewsViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is SocialNewsViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is DynamicNewsViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is NewsViewHolder2 ->
                holder.bind(data!![position], isCompact, event_source)
            is FooterViewHolder ->
                holder.bindFooter()
            is RecommendFooterViewHolder ->
                holder.bindFooter()
            is GuestFooterViewHolder ->
                holder.bindFooter()
            is FollowRecommendHolder ->
                holder.bindData(data!![position])
        }
    }

    // 删除一条动态
    fun removeItem(item: NewsBean.Dynamic_data) {
        // indexOf compares with equals, so when an item appears twice only the first equal entry
        // is removed. An item that is not in the list changes nothing.
        val index = data.indexOf(item)
        if (index >= 0) {
            data.removeAt(index)
            // Notifying the single position lets the RecyclerView animate just that row instead of
            // rebinding the whole list.
            notifyItemRemoved(index)
        }
    }

    // 跳转详情页（按动态类型）
    fun onclick(item: NewsBean.Dynamic_data, position: Int) {
        // Every extra is sent as a string. The user id comes from the sub-object that matches the
        // type, and when that sub-object is null, the safe call plus toString yields the text
        // "null".
        val ugcId = item.ugc_id.toString()
        val objectType = item.object_type.toString()
        // Types with no branch here, such as 100 or the footer codes, start no activity.
        when (item.object_type) {
            1 -> mContext.startActivity<ViewPointDetailActivity>("user_id" to item.viewpoints?.user_id.toString(), "ugc_id" to ugcId, "object_type" to objectType)
            2 -> mContext.startActivity<QuestionDetailActivity>("user_id" to item.questions?.user_id.toString(), "ugc_id" to ugcId, "object_type" to objectType)
            3 -> mContext.startActivity<AnswerDetailActivity>("user_id" to item.answers?.user_id.toString(), "ugc_id" to ugcId, "object_type" to objectType)
            4 -> mContext.startActivity<ArticleDetailActivity>("user_id" to item.articles?.user_id.toString(), "ugc_id" to ugcId, "object_type" to objectType)
            5 -> mContext.startActivity<ThirdArticleDetailActivity>("user_id" to item.third_articles?.user_id.toString(), "ugc_id" to ugcId, "object_type" to objectType)
            7 -> mContext.startActivity<ExerciseDetailActivity>("user_id" to item.exercise?.user_id.toString(), "ugc_id" to ugcId, "object_type" to objectType)
        }
    }
}
