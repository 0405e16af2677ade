/*
 * Binds one feed entry (NewsBean.Dynamic_data) to a reused list row and handles the actions
 * started from that row. bind stores event_source first and then calls bindView. bindView reads
 * that field to pick which header, follow and company views show, and shareDynamic sends it with
 * tracking. Taps open popups: showNewsPopup for the user's own posts and showReportPopup for other
 * posts. These lead through DialogHelper dialogs to requests made with the host BaseActivity's
 * httpRequest. A successful delete removes the item through the adapter, and a pin change posts a
 * TaskInfo on EventBus.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.content.Context
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus

/**
 * The adapter may be null. In that case a row click does nothing and a successful delete does not
 * remove the item from the list.
 */
class NewsItemViewHolder(private val adapter: NewsDynamicAdapter?, itemView: View) : BaseViewHolder(itemView) {

    /**
     * Holds the most recent own-post popup. Each call to showNewsPopup replaces it with a new
     * instance.
     */
    private var newsPopup: HomePageNewsPopupComponent? = null
    /**
     * Empty until the first bind, and then overwritten on every bind. It is compared against fixed
     * labels to choose the layout, and it is sent with share tracking.
     */
    private var event_source = ""

    /**
     * Each view's visibility is set on both branches because the holder is recycled. A branch that
     * set nothing would keep the state from the previous item.
     */
    private fun bindView(
        data: NewsBean.Dynamic_data,
        showLine: Boolean
    ) {
        itemView.findViewById<ImageView>(R.id.iv_header)?.let {
            Glide.with(itemView.context)
                .load(data.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(it)
        }
        itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener {
        }

        itemView.findViewById<TextView>(R.id.tv_username)?.let {
            it.text = data.nickname
        }
        itemView.findViewById<TextView>(R.id.tv_username).setOnClickListener {
        }

        // Only exact matches of these two labels count. Any other source, including the initial
        // empty value, shows the creator top bar and hides the company/job line.
        val is_promotion_page = event_source == "校友广场关注"
        val is_promotion_recommend = event_source == "校友广场推荐"

        itemView.findViewById<LinearLayout>(R.id.ll_create_top).visibility =
            if (is_promotion_recommend || is_promotion_page) View.GONE else View.VISIBLE

        itemView.findViewById<TextView>(R.id.tv_company_job)?.let {
            it.visibility = if (is_promotion_recommend || is_promotion_page) View.VISIBLE else View.GONE
            if (is_promotion_recommend || is_promotion_page) {
                // Company and job are joined with a full-width bar only when both are non-empty.
                // Otherwise they are concatenated directly, so company A and job B give A｜B, while
                // company A alone gives A.
                if (data.company.toString() != "" && data.job.toString() != "") it.text =
                    data.company + "｜" + data.job else it.text =
                    data.company + data.job
            }
        }
        itemView.findViewById<TextView>(R.id.tv_title)?.let {
            it.text = data.articles?.title.toString()
        }
        itemView.findViewById<TextView>(R.id.tv_create_at)?.let {
            it.text = data.create_at
        }
        itemView.findViewById<TextView>(R.id.tv_is_top)?.let {
            // Any non-zero is_top shows the pinned badge.
            it.visibility = if (data.is_top == 0) View.GONE else View.VISIBLE
        }
        // content
        val hasContentImage = data.articles?.cover?.isNotEmpty() == true

        itemView.findViewById<RoundImageView>(R.id.iv_content)?.let {
            if (hasContentImage) {
                it.visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(data.articles?.cover)
                    .into(it)
            } else {
                it.visibility = View.GONE
            }
        }

        itemView.findViewById<TextView>(R.id.tv_title).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        itemView.findViewById<TagFlowLayout>(R.id.tagsFL)?.let {
            // The tag row is hidden when tags are null or empty. An adapter is built for any
            // non-null list, so an empty list still gets an adapter while the row is hidden.
            it.visibility = if (data.tags == null || data.tags!!.isEmpty()) View.GONE else View.VISIBLE
            if (data.tags != null) {
                val arr = AppUtils.createTagAdapter(context, data.tags!!)
                it.adapter = arr
            }
        }
        itemView.findViewById<TagFlowLayout>(R.id.tagsFL).setOnTagClickListener { _, _, _ ->
            true
        }

        itemView.findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener {
        }
        itemView.findViewById<TextView>(R.id.tv_comment)?.let {
            it.text = if (data.comments_num == null || data.comments_num != 0) data.comments_num.toString() else "评论"
        }


        itemView.findViewById<TextView>(R.id.tv_like)?.let {
            // Zero likes shows the placeholder label, and any other count shows the raw number.
            // had_like 0 selects the off icon, and any other value selects the on icon.
            it.text = if (data.likes_num == 0) "点赞" else data.likes_num.toString()
        }
        itemView.findViewById<ImageView>(R.id.iv_like)?.let {
            it.setImageResource(if (data.had_like == 0) R.drawable.ic_like_off else R.drawable.ic_like_on)
        }
        itemView.findViewById<LinearLayout>(R.id.ll_like).setOnClickListener {
        }

        // Sharing is hidden when privacy is 4, or when status is anything other than 6 or 7. For
        // example, privacy 1 with status 6 shows it, and privacy 1 with status 5 hides it.
        val is_share_private = data.privacy == 4 || !(data.status == 6 || data.status == 7)

        itemView.findViewById<ImageView>(R.id.iv_share)?.let {
            it.visibility = if (is_share_private) View.GONE else View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.tv_share)?.let {
            it.visibility = if (is_share_private) View.GONE else View.VISIBLE
            // AppUtils.formatCount is applied only to a non-zero share count. Zero shows the fixed
            // label instead.
            it.text = if (data.share_num == 0) "分享" else AppUtils.formatCount(data.share_num)
        }
        itemView.findViewById<LinearLayout>(R.id.ll_share)?.let {
            it.setOnClickListener {
                shareDynamic(data)
            }
        }
        // showLine controls whether the more button is shown. An is_self of 1 opens the own-post
        // popup, and any other value opens the report popup.
        itemView.findViewById<ImageView>(R.id.iv_point)?.let {
            it.visibility = if (showLine) View.VISIBLE else View.GONE
            it.setOnClickListener { _ ->
                //点击更多
                if (data.is_self == 1) {
                    //个人 置顶，删除
                    showNewsPopup(it, data)
                } else {
                    //动态 举报，删除
                    showReportPopup(it, data)
                }
            }
        }
        // adapterPosition is read when the click happens, not when the row is bound, so it follows
        // later moves of the row.
        itemView.setOnClickListener {
            //跳转详情页
            adapter?.onclick(data, adapterPosition)
        }
        // The follow button appears only for this one source, and only when the post is not the
        // user's own and is_fans is 0.
        when (event_source) {
            "集合页详情页" -> {
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).also { fellow ->
                    if (data.is_self == 0 && data.is_fans == 0)
                        fellow.visibility = View.VISIBLE
                    else
                        fellow.visibility = View.GONE
                }
            }
            else -> itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
        }
        // The listener is attached whether or not the button is visible. It sends "1" (follow)
        // when is_fans is 0 and "2" otherwise. The data captured here is not updated after a
        // follow succeeds.
        itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed)?.let {
            it.setOnClickListener { _ ->
                toggleFollow(it, data.articles?.user_id.toString(), if (data.is_fans == 0) "1" else "2")
            }
        }
    }

    /**
     * The only public entry point for binding. event_source must be set before bindView runs,
     * because bindView reads it.
     */
    fun bind(
        data: NewsBean.Dynamic_data,
        showLine: Boolean,
        event_source: String
    ) {
        this.event_source = event_source
        bindView(data, showLine)
    }

    internal fun showNewsPopup(view: ImageView, data: NewsBean.Dynamic_data) {
        // A new popup is built on every tap and is given the post's is_top value.
        newsPopup = HomePageNewsPopupComponent(activity, data.is_top)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val popup = newsPopup!!
        //动态高度（自适应处理）
        popup.showAtLocation(
            view, Gravity.NO_GRAVITY,
            location[0],
            location[1] + popup.height + 120
        )
        // The listener is attached after showing. An item named "删除" opens the delete
        // confirmation, and any other item toggles pinning.
        newsPopup?.setOnItemClickListener { _, name ->
            if (name == "删除") showDeleteDialog(data) else toggleTop(data)
        }
    }

    internal fun showReportPopup(view: ImageView, data: NewsBean.Dynamic_data) {
        val popup = HomePageReportPopupComponent(activity, HomePageReportPopupComponent.typeReportOnly)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //动态高度（自适应处理）
        popup.showAtLocation(
            view, Gravity.NO_GRAVITY,
            location[0],
            location[1]
                    + popup.height + 120
        )
        // Every item in this popup leads to onClickReport. The clicked item's position and name
        // are ignored.
        popup.setOnItemClickListener { _, _ ->
            onClickReport(data)
        }
    }

    // 举报：先选举报原因
    internal fun onClickReport(data: NewsBean.Dynamic_data) {
        // The callback receives this holder and the post so that it can continue the report flow.
        DialogHelper.showSelectReportDialog(context, ReportReasonCallback(this, data))
    }

    internal fun showDeleteDialog(data: NewsBean.Dynamic_data) {
        // deleteUgc runs only from this confirmation lambda.
        DialogHelper.showDeleteConfirmDialog(context) {
                deleteUgc(data)
            }
    }

    internal fun toggleTop(data: NewsBean.Dynamic_data) {
        // "1" pins a post that is currently unpinned, and "2" unpins a pinned one. On success, a
        // TaskInfo is posted to EventBus subscribers. The failure lambda is empty, so errors show
        // nothing here.
        val status = if (data.is_top == 0) "1" else "2"
        (activity as BaseActivity).httpRequest((activity as BaseActivity).apiStores.updateTop(data.ugc_id.toString(), status), {
            EventBus.getDefault().post(TaskInfo())
            if (status == "1") {
                activity.toastCenter("置顶成功")
            } else {
                activity.toastCenter("取消置顶成功")
            }
        }, { })
    }

    /**
     * Exposes the base holder's context to callers outside this class.
     */
    fun contextOf(): Context = context

    /**
     * Exposes the base holder's activity to callers outside this class.
     */
    fun activityOf(): Activity = activity

    fun getAdapter(): NewsDynamicAdapter? {
        return adapter
    }

    /**
     * Tracking runs before the request, so a delete click is recorded even if the request fails.
     * On success, the item is removed through the adapter, if one was given.
     */
    internal fun deleteUgc(data: NewsBean.Dynamic_data) {
        EventTracker.trackEventDetailed("click", "ugcDeleteClick", "内容删除的点击", eventType = "专栏文章", eventExt = data.ugc_id.toString())
        val applicationContext = MyApp.instance().applicationContext
        EventTracker.logUmengEvent(applicationContext, "ugcDeleteClick", mapOf("event_type" to "专栏文章", "event_ext" to data.ugc_id.toString()))
        (activity as BaseActivity).httpRequest((activity as BaseActivity).apiStores.deleteUGC(data.ugc_id.toString()), {
            getAdapter()?.let { it.removeItem(data) }
            activity.toastCenter("删除成功")
        }, { })
    }

    internal fun showDeletePopup(view: ImageView, data: NewsBean.Dynamic_data) {
        // Any item in this popup opens the same delete confirmation.
        val popup = DeletePopupComponent(activity, data.is_top)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //动态高度（自适应处理）
        popup.showAtLocation(
            view, Gravity.NO_GRAVITY,
            location[0],
            location[1]
                    + popup.height + 120
        )
        popup.setOnItemClickListener { _, _ ->
            showDeleteDialog(data)
        }
    }

    /**
     * After the first confirmation, a second dialog shows the article title as its body. The
     * report type passes through unchanged.
     */
    internal fun confirmReport(type: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showReportConfirmDialog(activity) {
            showConfirmDialog(type, data.articles?.title.toString(), data)
        }
    }

    /**
     * Only the positive button lambda submits the report. It sends the post's ugc_id and article
     * title along with the type.
     */
    internal fun showConfirmDialog(type: String, dContent: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showConfirmDialog(
            activity,
            ExitRemarkBean(
                "提示",
                dContent,
                "取消",
                "确定"
            ),
            {
                //提交举报
                submitReport(data.ugc_id.toString(), data.articles?.title.toString(), type)
        })
    }

    /**
     * The first argument is sent as the reported id. showConfirmDialog passes ugc_id here. On
     * success, the share-answer pick dialog is dismissed and a thank-you string resource is shown.
     */
    fun submitReport(user_id: String, content: String, type: String) {
        (activity as BaseActivity).httpRequest((activity as BaseActivity).apiStores.postReport(user_id, content, type), {
            DialogHelper.dismissShareAnswerPickDialog()
            activity.toastCenter(activity.resources.getString(R.string.thanks_for_you_attention))
        }, { })
    }

    /**
     * Type "1" (follow) and type "2" (unfollow) log different tracking events. Any other type
     * skips tracking but still sends the request. Only a successful follow hides the button; after
     * an unfollow it stays visible.
     */
    internal fun toggleFollow(view: AppCompatTextView, id: String, type: String) {
        if (type == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "话题详情页", eventId = id)
            val applicationContext = MyApp.instance().applicationContext
            EventTracker.logUmengEvent(applicationContext, "followClick", mapOf("event_source" to "话题详情页", "event_id" to id))
        } else if (type == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = id)
            val applicationContext = MyApp.instance().applicationContext
            EventTracker.logUmengEvent(applicationContext, "unfollowClick", mapOf("event_id" to id))
        }
        (activity as BaseActivity).httpRequest((activity as BaseActivity).apiStores.updateFollower(id, type), {
            if (type == "1") {
                (activity as BaseActivity).toastCenter("关注成功")
                view.visibility = View.GONE
            } else {
                (activity as BaseActivity).toastCenter("已取消关注")
            }
        }, { }, { })
    }

    /**
     * Tracking includes event_source, so this must run after bind has set it. The share dialog
     * opens after both tracking calls.
     */
    internal fun shareDynamic(data: NewsBean.Dynamic_data) {
        EventTracker.trackEventDetailed(
            "click", "ugcShareClick", "分享的点击", event_source, "专栏文章", data.ugc_id.toString(), data.articles?.user_id.toString())
        val applicationContext = MyApp.instance().applicationContext
        EventTracker.logUmengEvent(applicationContext, "ugcShareClick", mapOf("event_source" to event_source, "event_type" to "专栏文章", "event_ext" to data.ugc_id.toString(), "event_id" to data.articles?.user_id.toString()))
        DialogHelper.showShareDataDialog(context) {
        }
    }
}
