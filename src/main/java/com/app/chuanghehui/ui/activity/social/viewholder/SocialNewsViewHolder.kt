/*
 * Binds one social-feed entry that wraps a third-party article to its row view. It picks text,
 * counts, icons and visibility from the fields of a NewsBean.Dynamic_data and from the event
 * source string, and wires every clickable view to a listener object built around this holder and
 * the item. The internal methods further down do the follow-up work: they track and open the share
 * dialog, show the top, report and delete popups next to a tapped icon, and send delete, report,
 * pin and follow requests through the hosting BaseActivity. bind must run before onShareClick,
 * because the event source that bind records is the one that share tracking reports. Each
 * successful request ends in a toast; a delete also removes the item from the adapter, and a pin
 * change posts a TaskInfo on the default EventBus.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.content.Context
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus

/**
 * The adapter is nullable; when it is null, a successful delete still shows its toast but removes
 * no row from the list.
 */
class SocialNewsViewHolder(
    val adapter: NewsDynamicAdapter?,
    itemView: View
) : BaseViewHolder(itemView) {

    /**
     * Public accessors for the context and activity this holder inherits, for callers outside the
     * class.
     */
    fun contextOf(): Context = context

    fun activityOf(): Activity = activity

    /**
     * Most views are rewritten and every click listener is replaced on each call, so a recycled
     * row picks up the new item rather than the one it showed before; showPoint and event_source
     * are passed on to each listener.
     */
    fun bind(data: NewsBean.Dynamic_data, showPoint: Boolean, event_source: String) {
        // Stored for onShareClick, which reads it later when share is tapped; until the first bind
        // it stays empty.
        eventSource = event_source
        
        itemView.findViewById<TextView>(R.id.tv_username).text = data.nickname
        
        // Handle Company/Job visibility
        if (event_source == "校友广场关注" || event_source == "校友广场推荐") {
            // For the two event sources tested above, the creation header row is hidden and the
            // company/job line is shown; every other source gets the reverse.
            itemView.findViewById<android.widget.LinearLayout>(R.id.ll_create_top).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.VISIBLE
            
            // When both are present the text is company, a full-width bar, then job; otherwise
            // whichever exists is shown alone, e.g. company "ABC" with a null job gives "ABC", and
            // both null give an empty line.
            if (data.company != null && data.job != null) {
                itemView.findViewById<TextView>(R.id.tv_company_job).text = data.company + "｜" + data.job
            } else {
                itemView.findViewById<TextView>(R.id.tv_company_job).text = (data.company ?: "") + (data.job ?: "")
            }
        } else {
            itemView.findViewById<android.widget.LinearLayout>(R.id.ll_create_top).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.GONE
        }

        // Reason Content
        if (!data.third_articles?.reason?.content.isNullOrEmpty() || (data.third_articles?.reason?.friends != null && data.third_articles?.reason?.friends?.isEmpty() == false)) {
            // The rich-text path is taken when the reason has non-empty content or a non-empty
            // friends list.
            val reasonContent = data.third_articles?.reason?.content
            if (reasonContent != null) {
                val friends = data.third_articles?.reason?.friends
                // Renders the reason text together with the friends list into tv_content, using
                // the accent color and a size of 18f.
                SpanHelper.setRichTextWithImages(
                    context,
                    reasonContent,
                    friends,
                    itemView.findViewById<TextView>(R.id.tv_content),
                    ContextCompat.getColor(context, R.color.text_accent),
                    18f
                )
            }
        } else {
            // With no reason text and no friends, the article title serves as the content line, so
            // it matches tv_title set below.
            itemView.findViewById<TextView>(R.id.tv_content).text = data.third_articles?.title
        }

        itemView.findViewById<TextView>(R.id.tv_create_at).text = data.create_at
        
        // Only is_top 0 hides the pin badge; any other value, not just 1, shows it.
        itemView.findViewById<TextView>(R.id.tv_is_top).visibility = if (data.is_top == 0) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_title).text = data.third_articles?.title

        // The avatar is loaded with a circle crop, while the cover image below gets no transform.
        Glide.with(itemView.context)
            .load(data.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(itemView.findViewById(R.id.iv_header))

        itemView.findViewById<android.widget.ImageView>(R.id.iv_header)
            .setOnClickListener(PersonalPageClickListener(this, data, event_source, showPoint))

        itemView.findViewById<TextView>(R.id.tv_username)
            .setOnClickListener(ProfileClickListener(this, data, event_source, showPoint))

        Glide.with(itemView.context)
            .load(data.third_articles?.cover)
            .into(itemView.findViewById(R.id.iv_author_header))

        itemView.findViewById<LinearLayout>(R.id.ll_lession)
            .setOnClickListener(ArticleDetailClickListener(this, data, event_source, showPoint))

        // Tags
        if (data.tags == null || data.tags!!.isEmpty()) {
            // A null or empty tag list hides the flow layout.
            itemView.findViewById<TagFlowLayout>(R.id.tagsFL).visibility = View.GONE
        } else {
            itemView.findViewById<TagFlowLayout>(R.id.tagsFL).visibility = View.VISIBLE
        }
        
        // The adapter is set whenever tags is non-null, including an empty list, which the step
        // above has already hidden.
        data.tags?.let {
             val adapter = AppUtils.createTrimmedTagAdapter(context, it)
             itemView.findViewById<TagFlowLayout>(R.id.tagsFL).setAdapter(adapter)
        }
        
        itemView.findViewById<TagFlowLayout>(R.id.tagsFL)
            .setOnTagClickListener(ThemeTagClickListener(this, data, event_source, showPoint))
        
        // Comments
        itemView.findViewById<LinearLayout>(R.id.ll_comment)
            .setOnClickListener(ThirdArticleCommentClickListener(this, data, event_source, showPoint))

        // A count of zero shows a word label instead of "0"; comments and likes show the raw
        // number, while shares are passed through AppUtils.formatCount.
        if (data.comments_num != 0) {
            itemView.findViewById<TextView>(R.id.tv_comment).text = data.comments_num.toString()
        } else {
            itemView.findViewById<TextView>(R.id.tv_comment).text = "评论"
        }

        if (data.likes_num == 0) {
            itemView.findViewById<TextView>(R.id.tv_like).text = "点赞"
        } else {
            itemView.findViewById<TextView>(R.id.tv_like).text = data.likes_num.toString()
        }

        // had_like 0 selects the off icon; any other value counts as liked.
        if (data.had_like == 0) {
            itemView.findViewById<android.widget.ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_off)
        } else {
            itemView.findViewById<android.widget.ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_on)
        }

        // Like
        itemView.findViewById<LinearLayout>(R.id.ll_like)
            .setOnClickListener(LikeClickListener3(itemView, this, data, event_source, showPoint))

        // showPoint controls the more-menu dot, and the same flag is also handed to every
        // listener.
        if (showPoint) {
            itemView.findViewById<android.widget.ImageView>(R.id.iv_point).visibility = View.VISIBLE
        } else {
            itemView.findViewById<android.widget.ImageView>(R.id.iv_point).visibility = View.GONE
        }

        // The share controls appear only when privacy is not 4 and status is 6 or 7; e.g. privacy
        // 1 with status 6 shows them, while status 5 hides them.
        if (data.privacy != 4 && (data.status == 6 || data.status == 7)) {
            itemView.findViewById<android.widget.ImageView>(R.id.iv_share).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
        } else {
            itemView.findViewById<android.widget.ImageView>(R.id.iv_share).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        }

        // The share label is set even when the controls were hidden just above.
        if (data.share_num == 0) {
            itemView.findViewById<TextView>(R.id.tv_share).text = "分享"
        } else {
            itemView.findViewById<TextView>(R.id.tv_share).text = AppUtils.formatCount(data.share_num)
        }

        itemView.findViewById<LinearLayout>(R.id.ll_share)
            .setOnClickListener(ArticleActionClickListener(this, data, event_source, showPoint))

        itemView.findViewById<android.widget.ImageView>(R.id.iv_point)
            .setOnClickListener(MoreMenuClickListener(itemView, this, data, event_source, showPoint))

        // The whole row gets its own listener, in addition to the inner views.
        itemView.setOnClickListener(ThirdArticleClickListener(this, data, event_source, showPoint))

        // Follow
        if (event_source == "集合页详情页") {
            // The follow button is shown only for one event source, and only when the entry
            // belongs to another user (is_self 0) whom the viewer does not follow yet (is_fans 0);
            // every other combination hides it.
            if (data.is_self == 0) {
                if (data.is_fans == 0) {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
                }
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
            }
        } else {
             itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
        }
        
        // The listener is attached even when the button is hidden.
        itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed)
            .setOnClickListener(FollowClickListener(itemView, this, data, event_source, showPoint))
    }

    /**
     * Holds the most recent top popup; each showNewsPopup call replaces it with a new instance.
     */
    private var newsPopup: HomePageNewsPopupComponent? = null

    private var eventSource = ""

    /**
     * Sends the share click to both trackers with the stored eventSource, the ugc_id as extension
     * and the article author's id. Because toString is called on a nullable value, a null
     * third_articles gives the string "null" as that id. The method then opens the share dialog
     * with a callback bound to this item.
     */
    internal fun onShareClick(data: NewsBean.Dynamic_data) {
        EventTracker.trackEventDetailed(
            "click", "ugcShareClick", "分享的点击", eventSource,
            "专栏文章", data.ugc_id.toString(),
            data.third_articles?.user_id.toString()
        )
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", hashMapOf(
                "event_source" to eventSource,
                "event_type" to "专栏文章",
                "event_ext" to data.ugc_id.toString(),
                "event_id" to data.third_articles?.user_id.toString()
            ))
        DialogHelper.showShareDialog(context, ShareImageCallback2(this, data))
    }

    internal fun showNewsPopup(view: ImageView, data: NewsBean.Dynamic_data) {
        // The popup is built with this item's is_top value.
        newsPopup = HomePageNewsPopupComponent(activity, data.is_top)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The popup is placed with gravity 0 at the icon's screen x and at a y pushed down by the
        // popup height plus 120 pixels; e.g. an icon at y 400 with a 300-pixel popup gives y 820.
        // The item listener is attached after the popup is shown.
        newsPopup!!.showAtLocation(view, 0, location[0], location[1] + newsPopup!!.height + 120)
        newsPopup?.setOnItemClickListener(HomePageNewsPopupCallback(this, data))
    }

    internal fun showReportPopup(view: ImageView, data: NewsBean.Dynamic_data) {
        // Uses the same placement rule as showNewsPopup, with the report-only type.
        val component = HomePageReportPopupComponent(activity, HomePageReportPopupComponent.getTypeReportOnly())
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        component.showAtLocation(view, 0, location[0], location[1] + component.height + 120)
        component.setOnItemClickListener(ReportMenuListener3(this, data))
    }

    internal fun showOptionsDialog(data: NewsBean.Dynamic_data) {
        DialogHelper.showOptionsDialog(context, DynamicActionCallback(this, data))
    }

    internal fun deleteNews(data: NewsBean.Dynamic_data) {
        // The delete is tracked before the request is sent, so the event is logged whether or not
        // the delete succeeds.
        EventTracker.trackEventDetailed("click", "ugcDeleteClick", "内容删除的点击", eventType = "推荐文章", eventExt = data.ugc_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcDeleteClick", hashMapOf("event_type" to "推荐文章", "event_ext" to data.ugc_id.toString()))
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.deleteUGC(data.ugc_id.toString()),
            {
                // On success the item is removed from the adapter and a toast is shown; other
                // outcomes go to the shared closure object.
                adapter?.removeItem(data)
                activity.toastCenter("删除成功")
            },
            SocialNewsViewHolderDeleteNewsClosure
        )
    }

    internal fun showDeletePopup(view: ImageView, data: NewsBean.Dynamic_data) {
        // Uses the same placement rule as the other popups, built with the item's is_top.
        val component = DeletePopupComponent(activity, data.is_top)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        component.showAtLocation(view, 0, location[0], location[1] + component.height + 120)
        component.setOnItemClickListener(DynamicDeleteCallback(this, data))
    }

    internal fun showAlert(type: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showAlertDialog(activity, ThirdArticleCallback(this, data, type))
    }

    internal fun showConfirmDialog(type: String, message: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showExitRemarkDialog(
            activity,
            ExitRemarkBean("提示", message, "取消", "确定"),
            ThirdArticleFollowCallback(this, data, type)
        )
    }

    /**
     * Public; on success it closes the current dialog through DialogHelper before showing the
     * string-resource toast.
     */
    fun postReport(user_id: String, content: String, type: String) {
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.postReport(user_id, content, type),
            {
                DialogHelper.dismissDialog()
                activity.toastCenter(activity.resources.getString(R.string.report_success))
            },
            SocialNewsViewHolderPostReportClosure
        )
    }

    /**
     * Any nonzero is_top counts as pinned, so is_top 1 sends "2" and, on success, shows the
     * cancel-pin toast.
     */
    internal fun updateTop(data: NewsBean.Dynamic_data) {
        // "1" sets the item on top, "2" removes it from the top
        var top = if (data.is_top == 0) "1" else "2"
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.updateTop(data.ugc_id.toString(), top),
            {
                // A TaskInfo is posted on the default EventBus before the toast, for any
                // subscriber that reacts to pin changes.
                EventBus.getDefault().post(TaskInfo())
                if (top == "1") {
                    activity.toastCenter("置顶成功")
                } else {
                    activity.toastCenter("取消置顶成功")
                }
            },
            SocialNewsViewHolderUpdateTopClosure
        )
    }

    /**
     * Type "1" is tracked as a follow with a fixed source string, regardless of eventSource; "2"
     * is tracked as an unfollow with no source; any other type is sent untracked.
     */
    internal fun updateFollow(view: AppCompatTextView, userId: String, type: String) {
        if (type == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "话题详情页", eventId = userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", hashMapOf("event_source" to "话题详情页", "event_id" to userId))
        } else if (type == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", hashMapOf("event_id" to userId))
        }
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.updateFollower(userId, type),
            {
                // Only a successful follow hides the button; an unfollow leaves its visibility
                // unchanged. Two closure objects handle the other outcomes of the request.
                if (type == "1") {
                    (activity as BaseActivity).toastCenter("关注成功")
                    view.visibility = View.GONE
                } else {
                    (activity as BaseActivity).toastCenter("已取消关注")
                }
            },
            SocialNewsViewHolderUpdateFollowClosure,
            SocialNewsViewHolderUpdateFollowClosure2
        )
    }
}
