/*
 * Binds one NewsBean.Dynamic_data item into a feed row and runs the row's actions. bind fills the
 * text, images, tags and counters, sets visibility from the event source, status, privacy and
 * ownership flags, and attaches listener objects that each receive this holder and the item. The
 * internal action methods either open a dialog or popup with a callback object, or send a request
 * through the host BaseActivity's httpRequest, whose success lambda toasts, removes the item or
 * posts an EventBus event. bind stores eventSource, which shareNews later reads, so shareNews only
 * reports the right source after bind has run for that row.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent
import com.app.chuanghehui.ui.activity.social.loader.GlideImageLoader
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.NineGridViewClickAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus

/**
 * The adapter is nullable; when it is null, a successful delete still shows its toast but no row
 * is removed.
 */
class DynamicNewsViewHolder(private val adapter: NewsDynamicAdapter?, itemView: View): BaseViewHolder(itemView) {

    /**
     * Replaced on every showHomePagePopup call; a popup shown earlier is not dismissed here.
     */
    private var popupComponent: HomePageNewsPopupComponent? = null

    /**
     * Empty until bind assigns the row's source, which shareNews passes to both analytics calls.
     */
    private var eventSource: String = ""

    /**
     * Does nothing, not even tracking, when the item has no viewpoints. Otherwise it sends the
     * same source, type, ugc_id and user_id to both trackers, then opens the share dialog with a
     * ShareNewsBean built from the item's author fields and the viewpoint's content and course
     * info. Two of the bean's string slots are filled with empty strings.
     */
    internal fun shareNews(data: NewsBean.Dynamic_data) {
        val viewPoint = data.viewpoints ?: return
        EventTracker.trackEventDetailed("click", "ugcShareClick", "分享的点击", eventSource, "观点", data.ugc_id.toString(), data.viewpoints?.user_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf(
                "event_source" to eventSource,
                "event_type" to "观点",
                "event_ext" to data.ugc_id.toString(),
                "event_id" to data.viewpoints?.user_id.toString()
        ))
        DialogHelper.showSharePointDialog(
                context,
                ShareNewsBean(
                        data.nickname,
                        data.avatar,
                        data.tags,
                        viewPoint.content,
                        "",
                        viewPoint.class_info?.cover,
                        viewPoint.class_info?.course_name,
                        viewPoint.class_info?.teacher_name,
                        viewPoint.class_info?.teacher_title,
                        data.share_url,
                        data.comments_num,
                        ""
                ),
                ShareCallback(this, data)
        )
    }

    /**
     * Tracks the click, then asks the server to delete the item by ugc_id. Only the success lambda
     * removes the item from the adapter and shows the toast. The host activity must be a
     * BaseActivity, because the cast throws otherwise.
     */
    internal fun deletePost(data: NewsBean.Dynamic_data) {
        EventTracker.trackEventDetailed("click", "ugcDeleteClick", "内容删除的点击", eventType = "观点", eventExt = data.ugc_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcDeleteClick", mapOf(
                "event_type" to "观点",
                "event_ext" to data.ugc_id.toString()
        ))
        val activity = this.activity as BaseActivity
        activity.httpRequest(
                activity.apiStores.deleteUGC(data.ugc_id.toString()),
                {
                    adapter?.removeItem(data)
                    activity.toastCenter("删除成功")
                },
                DynamicNewsViewHolderDeletePostClosure
        )
    }

    /**
     * Opens the report-reason dialog. The callback keeps this holder and the item, so a later
     * choice can call reportContent.
     */
    internal fun onClickReport(data: NewsBean.Dynamic_data) {
        DialogHelper.showSelectReportDialog(context, ItemActionCallback(this, data))
    }

    /**
     * Builds the popup from the item's is_top flag and places it at the anchor's screen x. Its y
     * is the anchor's screen y plus the popup height plus 120 px; for example, an anchor at y 500
     * with a 200 px popup puts it at 820. The click listener is attached after the popup is shown.
     */
    internal fun showDeletePopup(v: ImageView, data: NewsBean.Dynamic_data) {
        val component = DeletePopupComponent(activity, data.is_top)
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        val location_x = location[0]
        val location_y = location[1]
        component.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location_x,
                location_y + component.height + 120
        )
        component.setOnItemClickListener(DeleteMenuListener2(this@DynamicNewsViewHolder, data))
    }

    /**
     * Sends "1" when the item is not pinned (is_top == 0) and "2" for any other value, so the
     * request flips the current state. The local data.is_top is not changed here. On success a
     * TaskInfo event is posted on EventBus, and the toast text depends on which value was sent.
     */
    internal fun toggleTop(data: NewsBean.Dynamic_data) {
        val is_top = if (data.is_top == 0) "1" else "2"
        val activity = this.activity as BaseActivity
        activity.httpRequest(
                activity.apiStores.updateTop(data.ugc_id.toString(), is_top),
                {
                    EventBus.getDefault().post(TaskInfo())
                    if (is_top == "1") {
                        getActivity().toastCenter("置顶成功")
                    } else {
                        getActivity().toastCenter("取消置顶成功")
                    }
                },
                DynamicNewsViewHolderToggleTopClosure
        )
    }

    /**
     * Keeps the popup in popupComponent. The !! calls cannot fail because the field was assigned
     * just above on the same thread.
     */
    internal fun showHomePagePopup(v: ImageView, data: NewsBean.Dynamic_data) {
        popupComponent = HomePageNewsPopupComponent(activity, data.is_top)
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        val location_x = location[0]
        val location_y = location[1]
        popupComponent!!.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location_x,
                location_y + popupComponent!!.height + 120
        )
        popupComponent?.setOnItemClickListener(HomePageMenuListener2(this, data))
    }

    /**
     * Same placement rule as showDeletePopup, but the popup is built in report-only mode.
     */
    internal fun showReportPopup(v: ImageView, data: NewsBean.Dynamic_data) {
        val component = HomePageReportPopupComponent(activity, HomePageReportPopupComponent.typeReportOnly)
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        val location_x = location[0]
        val location_y = location[1]
        component.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location_x,
                location_y + component.height + 120
        )
        component.setOnItemClickListener(ReportMenuCallback(this, data))
    }

    /**
     * type "1" is tracked as a follow and "2" as an unfollow. Any other type skips tracking but
     * still sends the request.
     */
    internal fun updateFollow(v: AppCompatTextView, userID: String, type:String) {
        if (type == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "话题详情页", eventId = userID)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf(
                    "event_source" to "话题详情页",
                    "event_id" to userID
            ))
        } else if (type == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = userID)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf(
                    "event_id" to userID
            ))
        }
        val activity = this.activity as BaseActivity
        activity.httpRequest(
                activity.apiStores.updateFollower(userID, type),
                {
                    // On success, only type "1" hides the follow button v. Every other type shows
                    // the cancel toast and leaves the button as it is.
                    if (type == "1") {
                        (getActivity() as BaseActivity).toastCenter("关注成功")
                        v.visibility = View.GONE
                    } else {
                        (getActivity() as BaseActivity).toastCenter("已取消关注")
                    }
                },
                DynamicNewsViewHolderUpdateFollowClosure, DynamicNewsViewHolderUpdateFollowClosure2
        )
    }

    /**
     * The status string goes into the callback object, so the dialog's result is handled with it.
     */
    internal fun showActionSheet(status: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showMemberJoinDialog(activity, ViewPointCallback2(this, data, status))
    }

    /**
     * Opens a confirm dialog with the given message and fixed title and button labels; the
     * callback carries the item and the status.
     */
    internal fun showRemarkDialog(status: String, text: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showExitRemarkDialog(activity, ExitRemarkBean(title = "提示", msg = text, left_text = "取消", right_text = "确定"), ViewPointCallback(this, data, status))
    }

    /**
     * Posts the report. On success it first dismisses the exit-remark dialog through DialogHelper
     * and then toasts the report_success string.
     */
    fun reportContent(user_id: String, content: String, type: String) {
        val activity = this.activity as BaseActivity
        activity.httpRequest(
                activity.apiStores.postReport(user_id, content, type),
                {
                    DialogHelper.dismissExitRemarkDialog()
                    getActivity().toastCenter(getActivity().resources.getString(R.string.report_success))
                },
                DynamicNewsViewHolderReportContentClosure
        )
    }

    /**
     * Lets the listener objects, which get only this holder, reach the adapter.
     */
    fun getADAPTER(): NewsDynamicAdapter? {
        return adapter
    }

    /**
     * Every view is looked up again with findViewById on each call. Most visibilities are set in
     * both branches, so a row bound again for another item does not keep the earlier item's state.
     * The listeners are rebuilt on each call with the current item, source and isSelfNews.
     */
    fun bind(data: NewsBean.Dynamic_data, isSelfNews: Boolean, event_source: String) {
        eventSource = event_source
        val itemName = itemView.findViewById<TextView>(R.id.tv_username)
        itemName.text = data.nickname

        // For the two square-feed sources, the create/top row is hidden and the company and job
        // line is shown; every other source does the reverse.
        if (event_source == "校友广场关注" || event_source == "校友广场推荐") {
            itemView.findViewById<LinearLayout>(R.id.ll_create_top).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.VISIBLE
            // The separator is used only when both strings are non-empty. For example, company "A"
            // with job "B" gives "A｜B", and company "A" with an empty job gives "A".
            if (data.company.toString().length > 0 && data.job.toString().length > 0) {
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${data.company}｜${data.job}"
            } else {
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${data.company}${data.job}"
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_create_top).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.GONE
        }

        // Runs only when the whole viewpoints.content.content chain is non-null. Status 7 renders
        // rich text with images at 19f, and any other status renders friend mention spans at 18f.
        // Both use the same gray color.
        data.viewpoints?.content?.content?.let { content ->
            if (data.status == 7) {
                SpanHelper.setRichTextWithImages(context, content, data.viewpoints?.content?.friends, itemView.findViewById<TextView>(R.id.tv_content), ContextCompat.getColor(context, R.color.color_99A1AF), 19f)
            } else {
                SpanHelper.setFriendSpans(context, content, data.viewpoints?.content?.friends, itemView.findViewById<TextView>(R.id.tv_content), ContextCompat.getColor(context, R.color.color_99A1AF), 18f)
            }
        }

        itemView.findViewById<TextView>(R.id.tv_lesson_name).text = data.viewpoints?.class_info?.course_name

        itemView.findViewById<TextView>(R.id.tv_create_at).text = data.create_at

        // Joins the teacher's name and title with " | ", read from the optional class info.
        itemView.findViewById<TextView>(R.id.tv_teacher_desc).text = "${data.viewpoints?.class_info?.teacher_name} | ${data.viewpoints?.class_info?.teacher_title}"
        // The pinned label is hidden only when is_top is 0; any other value shows it.
        itemView.findViewById<TextView>(R.id.tv_is_top).visibility = if (data.is_top == 0) View.GONE else View.VISIBLE

        //头像
        Glide.with(itemView.context).load(data?.avatar).apply(RequestOptions.circleCropTransform()).into(itemView.findViewById<ImageView>(R.id.iv_header))
        // The avatar and the username each get their own listener object, built from the same
        // item, source and isSelfNews.
        itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener(ViewPointUserClickListener(this, data, event_source, isSelfNews))

        itemView.findViewById<TextView>(R.id.tv_username).setOnClickListener(ViewPointTapListener(this, data, event_source, isSelfNews))

        //课程封面
        Glide.with(itemView.context).load(data.viewpoints?.class_info?.cover).into(itemView.findViewById<RoundImageView>(R.id.tv_author_header))

        // The course block is hidden when the viewpoint has no class info. Its click listener
        // below is attached in either case.
        if (data.viewpoints?.class_info == null) {
            itemView.findViewById<LinearLayout>(R.id.ll_lession).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_lession).visibility = View.VISIBLE
        }

        itemView.findViewById<LinearLayout>(R.id.ll_lession).setOnClickListener(ViewPointCourseClickListener(this, data, event_source, isSelfNews))

        // The tag layout is hidden for a null or empty list. A new tag adapter is set whenever the
        // list is non-null, even when it is empty.
        val tagsList = data.tags
        if (tagsList.isNullOrEmpty()) {
            itemView.findViewById<TagFlowLayout>(R.id.tagsFL).visibility = View.GONE
        } else {
            itemView.findViewById<TagFlowLayout>(R.id.tagsFL).visibility = View.VISIBLE
        }
        tagsList?.let {
            itemView.findViewById<TagFlowLayout>(R.id.tagsFL).adapter = AppUtils.createTagAdapter(context, tagsList)
        }
        itemView.findViewById<TagFlowLayout>(R.id.tagsFL).setOnTagClickListener(TopicTagClickListener(this, data, event_source, isSelfNews))

        // The image grid is bound before the counters, and the comment-area listener is attached
        // afterwards.
        bindImages(data)
        itemView.findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener(ViewPointClickListener2(this, data, event_source, isSelfNews))

        // A zero count shows a placeholder label instead of "0"; the like counter below follows
        // the same rule.
        if(data.comments_num == 0){
            itemView.findViewById<TextView>(R.id.tv_comment).text = "评论"
        } else {
            itemView.findViewById<TextView>(R.id.tv_comment).text = data.comments_num.toString()
        }

        if( data.likes_num == 0){
            itemView.findViewById<TextView>(R.id.tv_like).text = "点赞"
        }else {
            itemView.findViewById<TextView>(R.id.tv_like).text = data.likes_num.toString()
        }

        // had_like 0 shows the idle icon, and any other value shows the clicked icon.
        if(data.had_like == 0){
            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.point_discuss_icon_quiet)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.point_discuss_icon_clicked)

        }

        itemView.findViewById<LinearLayout>(R.id.ll_like).setOnClickListener(LikeClickListener6(itemView, this, data, event_source, isSelfNews))
        // Share is shown only when privacy is null or not 4 and status is 6 or 7; every other case
        // hides both the icon and the text. The count text is set either way.
        if (data.privacy == null || data.privacy != 4) {
            if (data.status == 6 || data.status == 7) {
                itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        }
        // Non-zero share counts go through AppUtils.formatCount, while the comment and like counts
        // use the plain number.
        if(data.share_num == 0){
            itemView.findViewById<TextView>(R.id.tv_share).text = "分享"
        }else {
            itemView.findViewById<TextView>(R.id.tv_share).text = AppUtils.formatCount(data.share_num)
        }
        itemView.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(DynamicStatusClickListener2(this, data, event_source, isSelfNews))

        // The more-actions icon is visible only for the user's own posts. Its listener is attached
        // either way and also gets itemView.
        if (isSelfNews) {
            itemView.findViewById<ImageView>(R.id.iv_point).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_point).visibility = View.GONE
        }
        itemView.findViewById<ImageView>(R.id.iv_point).setOnClickListener(PointIconClickListener2(itemView, this, data, event_source, isSelfNews))
        // A click on the whole row opens the detail listener; clicks on child views with their own
        // listeners are handled by those listeners.
        itemView.setOnClickListener(ViewPointDetailClickListener(this, data, event_source, isSelfNews))

        // The follow button appears only for the collection-detail source, when the item is not
        // the user's own (is_self == 0) and not yet followed (is_fans == 0). Every other
        // combination hides it.
        if (event_source == "集合页详情页") {
            if(data.is_self == 0){
                if(data.is_fans == 0){
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
                }
            }else {
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
            }
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).setOnClickListener(FollowClickListener2(itemView, this, data, event_source, isSelfNews))
    }

    /**
     * Hides the grid for a null or empty image list. Otherwise each URL u becomes an ImageInfo
     * whose thumbnail is u plus an OSS processing query asking for a 400×400 fill resize, and
     * whose big image is u unchanged.
     */
    private fun bindImages(data: NewsBean.Dynamic_data) {
        val imageList = data.images
        if (imageList.isNullOrEmpty()) {
            itemView.findViewById<NineGridView>(R.id.nineGrid).setVisible(false)
        } else {
            itemView.findViewById<NineGridView>(R.id.nineGrid).setVisible(true)
            val ninImages = arrayListOf<ImageInfo>()

            for (i in imageList.indices) {
                val info = ImageInfo().apply {
                    thumbnailUrl = imageList[i].toString() + "?x-oss-process=image/resize,m_fill,h_400,w_400/rotate,0"
                    bigImageUrl = imageList[i]
                }
                ninImages.add(info)
            }
            // A single image is shown at 207 dp, converted to pixels for the current context.
            itemView.findViewById<NineGridView>(R.id.nineGrid).setSingleImageSize(dp2px(context, 207f))
            // setImageLoader is called on the NineGridView class rather than on the view, so it
            // replaces the one shared loader on every bind that has images.
            NineGridView.setImageLoader(GlideImageLoader())
            itemView.findViewById<NineGridView>(R.id.nineGrid).setAdapter(NineGridViewClickAdapter(context, ninImages))
        }
    }
}
