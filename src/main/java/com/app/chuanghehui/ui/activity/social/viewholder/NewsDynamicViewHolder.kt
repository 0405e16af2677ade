/*
 * Binds one dynamic-feed post to its list row and handles the actions its buttons open. The
 * adapter creates the holder and calls bind, which fills text, counts and icons and gives each
 * clickable view a listener object that gets this holder and the post. Those listeners call back
 * into the internal methods here, which show popups or dialogs or send requests through the
 * hosting BaseActivity. Successful deletes go back through the adapter, and top changes are
 * announced on the default EventBus. Every method reaches the activity through getActivity(), so
 * the holder must be attached to a BaseActivity.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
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
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_news_dynamic.view.*
import org.greenrobot.eventbus.EventBus

/**
 * The adapter may be null, in which case a successful delete still sends its request but does not
 * remove the row.
 */
class NewsDynamicViewHolder(val adapter: NewsDynamicAdapter?, itemView: View):BaseViewHolder(itemView) {

    /**
     * Replaced with a new popup on every showNewsPopup call, so it only refers to the most
     * recently opened menu.
     */
    private var popupComponent: HomePageNewsPopupComponent? = null

    /**
     * Fills ShareNewsBean by position from the post, with the question title as the share text and
     * the comment count last; ShareImageCallback gets the holder and bean to finish the share.
     */
    internal fun shareNews(bean: NewsBean.Dynamic_data) {
        val shareBean = ShareNewsBean(bean.nickname,bean.avatar,bean.tags,null,bean.answers?.question_title,"","","","",bean.share_url,bean.comments_num)

        DialogHelper.showShareAnswerDialog(getContext(),shareBean,ShareImageCallback(this,bean))

    }

    /**
     * Opens the post's menu just below the tapped icon; is_top is passed in so the popup can offer
     * the matching top option.
     */
    internal fun showNewsPopup(view: ImageView, bean: NewsBean.Dynamic_data) {
        popupComponent = HomePageNewsPopupComponent(getActivity(),bean.is_top)

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // The popup must exist before its height is read, which is why it is built first and then
        // positioned.
        val heightOfPopup = popupComponent!!.height

        // Y is the icon's screen top plus the popup height plus 120; e.g. an icon at y=800 with a
        // 300-pixel popup places it at y=1220.
        popupComponent!!.showAtLocation(view, Gravity.NO_GRAVITY,location[0],location[1] + heightOfPopup+20*6)

        popupComponent?.setOnItemClickListener(NewsMenuListener(this,bean))
    }

    /**
     * Same placement as the news popup but shows only the report item, and picks go to
     * ReportMenuListener2.
     */
    internal fun showReportPopup(view: ImageView, bean: NewsBean.Dynamic_data) {
        val dialog = HomePageReportPopupComponent(getActivity(), HomePageReportPopupComponent.typeReportOnly)

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val heightOfPopup = dialog.height

        dialog.showAtLocation(view, Gravity.NO_GRAVITY,location[0],location[1] + heightOfPopup+20*6)

        dialog.setOnItemClickListener(ReportMenuListener2(this,bean))
    }


    /**
     * Safe to call again on a recycled view, because every visibility is set in both branches and
     * every listener is replaced.
     */
    fun bind(
        data: NewsBean.Dynamic_data,
        isOwnPost: Boolean,
        source:String
    ) {

        itemView.tv_username.text = data.nickname

        // The two square feed sources show company and job in place of the create-top row; every
        // other source does the reverse.
        if (source == "校友广场关注" || source == "校友广场推荐") {
            itemView.ll_create_top.visibility = View.GONE
            itemView.tv_company_job.visibility = View.VISIBLE
            // When both parts are non-empty they are joined with a full-width bar, e.g. "A｜B";
            // otherwise they are concatenated so only the present part shows.
            if ("${data.company}".isNotEmpty() && "${data.job}".isNotEmpty()){
                itemView.tv_company_job.text = "${data.company}｜${data.job}"
            }else{
                itemView.tv_company_job.text = "${data.company}${data.job}"
            }
        } else {
            itemView.ll_create_top.visibility = View.VISIBLE
            itemView.tv_company_job.visibility = View.GONE
        }
        // Link targets for SpanHelper, in the same order as the name segments at the front of the
        // text: official name first, then the optional @asker, then the mentioned friends.
        val list = mutableListOf<ContentItem>()
        list.add(ContentItem(" ${data.official_name} ","${data.official_id}"))
        val answers = data?.answers
        val content = answers?.content
        // If the asker is already among the mentioned friends, no separate @nickname is added,
        // which avoids linking the same user twice.
        val userItem = content?.friends?.find {
            it.targetId == "${answers?.question_user_id}"
        }
        if (userItem == null) {
            val item = ContentItem(" @${answers?.nickname} ","${answers?.question_user_id}")
            list.add(item)
        }
        val friendsList = answers?.content?.friends
        if (!friendsList.isNullOrEmpty()){
            list.addAll(friendsList)
        }
        // The prefix here must match the items added to list above, since the spans pair text
        // segments with list entries; the body is only set when the content text is non-null.
        content?.content?.let {
            SpanHelper.setFriendSpans(getContext(), " ${data.official_name} ${if (userItem ==null)" @${answers?.nickname} " else ""}$it",
                list,
                itemView.tv_content,
                ContextCompat.getColor(getContext(), R.color.link_color),18f)
        }
        itemView.tv_question_person.text = "${answers?.nickname}的提问："
        itemView.tv_question.text = "${answers?.question_title}"
        itemView.tv_create_at.text = data.create_at
        // Any non-zero is_top shows the top badge.
        itemView.tv_is_top.visibility = if (data.is_top == 0) View.GONE else View.VISIBLE

        Glide.with(itemView.context)
            .load(data.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(itemView.iv_header)
        itemView.iv_header.setOnClickListener(OtherUserAvatarClickListener(this,data,source,isOwnPost))

        itemView.tv_username.setOnClickListener(OtherUserNameClickListener(this,data,source,isOwnPost))

        itemView.ll_comment.setOnClickListener(CommentClickListener(this,data,source,isOwnPost))
        // A zero count shows the label word; otherwise the number itself.
        itemView.tv_comment.text =  if (data.comments_num == 0) "评论" else "${data.comments_num}"

        itemView.tv_like.text = if (data.likes_num == 0) "点赞" else "${data.likes_num}"
        itemView.iv_like.setImageResource(
            if (data.had_like == 0) R.drawable.icon_comment_like
                                else R.drawable.icon_comment_liked_red
        )
        itemView.ll_like.setOnClickListener(LikeClickListener2(itemView,this,data,source,isOwnPost))
        // Privacy 4 always hides sharing; otherwise sharing is shown only for status 6 or 7.
        val showShare = if (data.privacy == 4) {
            false
        } else {
            data.status == 6 || data.status == 7
        }
        itemView.iv_share.visibility = if (showShare) View.VISIBLE else View.GONE
        itemView.tv_share.visibility = if (showShare) View.VISIBLE else View.GONE

        // Non-zero share counts go through AppUtils.formatCount; zero shows the label word.
        itemView.tv_share.text = if (data.share_num == 0) "分享" else AppUtils.formatCount(data.share_num)
        itemView.ll_share.setOnClickListener(ManageClickListener(this,data,source,isOwnPost))

        // The more-actions icon is only for the viewer's own posts, though its listener is
        // attached either way.
        if (isOwnPost)itemView.iv_point.visibility = View.VISIBLE else itemView.iv_point.visibility = View.GONE

        itemView.iv_point.setOnClickListener(PointClickListener(itemView,this,data,source,isOwnPost))
        itemView.ll_question.setOnClickListener(QuestionEntryClickListener(this,data,source,isOwnPost))
        itemView.tv_content.setOnClickListener(AnswerDetailClickListener(this,data,source,isOwnPost))
        // Taps on the row outside the child views with their own listeners open the answer detail.
        this.itemView.setOnClickListener(AnswerDetailTapListener(this,data,source,isOwnPost))

        // The follow button appears only on the collection detail source, for posts by someone
        // else whom the viewer does not yet follow.
        if (source == "集合页详情页") {
            if (data.is_self == 0) {
                if (data.is_fans == 0)
                    itemView.tv_fellowed.visibility = View.VISIBLE
                else
                    itemView.tv_fellowed.visibility = View.GONE
            } else
                itemView.tv_fellowed.visibility = View.GONE
        } else {
            itemView.tv_fellowed.visibility = View.GONE
        }

        itemView.tv_fellowed.setOnClickListener(FellowClickListener(itemView,this,data,source,isOwnPost))

    }

    /**
     * The chosen reason comes back through ShareResultCallback2 with this holder and bean.
     */
    internal fun onClickReport(bean: NewsBean.Dynamic_data) {
        DialogHelper.showSelectReportDialog(getContext(), ShareResultCallback2(this, bean))
    }

    /**
     * Deletes by ugc_id; only after the server succeeds is the bean removed from the adapter and a
     * toast shown.
     */
    internal fun deleteDynamic(bean: NewsBean.Dynamic_data) {
        (getActivity() as BaseActivity).httpRequest((getActivity() as BaseActivity).apiStores.deleteUGC("${bean.ugc_id}"),
                {
                    adapter?.removeItem(bean)
                    toastCenter(getActivity(),"删除成功")
                }, NewsDynamicViewHolderDeleteDynamicClosure)
    }

    internal fun showDeletePopup(view: ImageView, data: NewsBean.Dynamic_data) {
        val dialog = DeletePopupComponent(getActivity(), data.is_top)

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val heightOfPopup = dialog.height

        dialog.showAtLocation(view, Gravity.NO_GRAVITY,location[0],location[1] + heightOfPopup+20*6)

        dialog.setOnItemClickListener(DeleteMenuListener(this,data))
    }

    /**
     * The edited report text is handled by AnswerCallback, which gets the user id and post.
     */
    internal fun showConfirm(userId: String, data: NewsBean.Dynamic_data) {

        DialogHelper.showEditReportDialog(getActivity(),AnswerCallback(this,data,userId))
    }

    /**
     * Confirmation dialog with the given remark as its message; the result goes to
     * AnswerAdoptCallback.
     */
    internal fun showRemarkDialog(userId: String, remark: String, data: NewsBean.Dynamic_data) {
        DialogHelper.showExitRemarkDialog(getActivity(), ExitRemarkBean("提示", remark, "取消", "确定"),
            AnswerAdoptCallback(this,data,userId))
    }

    /**
     * On success, closes the dialog DialogHelper is holding and thanks the user; failures are
     * handled by NewsDynamicViewHolderReportUserClosure.
     */
    fun reportUser(id: String, content: String, type: String) {
        (getActivity() as BaseActivity).httpRequest((getActivity() as BaseActivity).apiStores.postReport(
            id,
            content, type
        ),
            {
                DialogHelper.dismissDialog()
                val activity = getActivity()
                toastCenter(activity, getActivity().resources.getString(R.string.thanks_for_you_attention))
            },
            NewsDynamicViewHolderReportUserClosure)
    }

    internal fun setTop(data: NewsBean.Dynamic_data) {
        // "1" requests topping an untopped post and "2" requests removing it, so the call always
        // flips the current state.
        var value = if (data.is_top == 0) "1" else "2"
        (getActivity() as BaseActivity).httpRequest((getActivity() as BaseActivity).apiStores.updateTop("${data.ugc_id}",value),
                {
                    // Posting TaskInfo lets other subscribers reload, since this holder does not
                    // change data.is_top itself.
                    EventBus.getDefault().post(TaskInfo())
                    if (value == "1") {
                        toastCenter(getActivity(),"置顶成功")
                    } else {
                        toastCenter(getActivity(),"取消置顶成功")
                    }
                }, NewsDynamicViewHolderSetTopClosure)
    }

    /**
     * Value "1" follows and "2" unfollows; tracking fires before the request, so it is logged
     * whatever the server answers.
     */
    internal fun followOrUnfollow(textView: AppCompatTextView,id:String,value:String) {
        // 处理关注或取消关注的逻辑
        if (value == "1"){
            EventTracker.trackEventDetailed(action = "click", event = "followClick", eventValue = "关注的点击", eventSource = "话题详情页", eventId = id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "话题详情页","event_id" to id))
        }else if (value == "2") {
            EventTracker.trackEventDetailed(action = "click", event = "unfollowClick", eventValue = "取消关注的点击", eventId = id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to id))
        }
        (getActivity() as BaseActivity).httpRequest((getActivity() as BaseActivity).apiStores.updateFollower(id,value),
                {
                    // Only a successful follow hides the button; after an unfollow the view keeps
                    // its current visibility.
                    if (value == "1") {
                        toastCenter(getActivity() as BaseActivity,"关注成功")
                        textView.visibility = View.GONE
                    } else {
                        toastCenter(getActivity() as BaseActivity,"已取消关注")
                    }
                }, NewsDynamicViewHolderFollowOrUnfollowClosure, NewsDynamicViewHolderFollowOrUnfollowClosure2)
    }

}
