/*
 * Binds one NewsBean.Dynamic_data feed entry to a row view and carries out the actions the row
 * offers. bind fills the author header, content spans, counters, like and share icons and the
 * follow button, then attaches a listener object to each clickable view. Each listener gets this
 * holder, the entry, event_source and flag. The internal methods below open menus, dialogs and
 * sharing, or send pin, delete, report and follow requests. Requests go through the hosting
 * activity cast to BaseActivity, using its apiStores and httpRequest.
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
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus

/**
 * adapter may be null; deletePost then still shows its toast, but no row is removed from any list.
 */
class NewsViewHolder(val adapter: NewsDynamicAdapter?,itemView: View):  BaseViewHolder(itemView) {
    /**
     * Set only by showNewsMenu; the delete and report menus keep their popups in locals instead.
     */
    private  var popup: HomePageNewsPopupComponent?=null
    /**
     * Every call rewrites each view and replaces every click listener, so a recycled row never
     * keeps the previous entry's handlers. flag only controls whether iv_point is shown.
     */
    fun bind(data: NewsBean.Dynamic_data, flag: Boolean,event_source:String) {
        val context = getContext()
        val tv_username = itemView.findViewById<TextView>(R.id.tv_username)
        tv_username.text = data.nickname

        val ll_create_top = itemView.findViewById<LinearLayout>(R.id.ll_create_top)
        val company_job = itemView.findViewById<TextView>(R.id.tv_company_job)
        // For these two event_source values the top row is hidden and the company/job line is
        // shown; every other source does the reverse.
        if(event_source == "校友广场关注"||event_source == "校友广场推荐"){
            ll_create_top.visibility = View.GONE
            company_job.visibility = View.VISIBLE
            // The separator is added only when both parts are non-empty; otherwise the two are
            // concatenated, so company "A" with an empty job shows just "A".
            if(data.company.toString().isNotEmpty() &&  data.job.toString().isNotEmpty()){
                itemView.findViewById<TextView>(R.id.tv_company_job).text = data.company+"｜"+ data.job
            }else{
                itemView.findViewById<TextView>(R.id.tv_company_job).text = data.company.toString()+data.job.toString()
            }
        }else{
            ll_create_top.visibility = View.VISIBLE
            company_job.visibility = View.GONE
        }

        // The first span item is the official name padded with one space on each side, the same
        // prefix the displayed text starts with below, paired with official_id; friend items
        // follow it.
        val list = mutableListOf<ContentItem>()
        list.add(ContentItem(" "+data.official_name+" ",data.official_id.toString()))
        if(data.questions?.content?.friends?.isNotEmpty() == true){
            list.addAll(data.questions?.content?.friends!!)
        }
        // When the content is null, tv_content is not set here at all.
        data.questions?.content?.content?.let {
            SpanHelper.setFriendSpans(
                context,
                " "+data.official_name+" "+it,
                list,
                itemView.findViewById<TextView>(R.id.tv_content),
                ContextCompat.getColor(getContext(), R.color.blue3390ff),
                18f
            )
        }

        itemView.findViewById<TextView>(R.id.tv_title).text = data.questions?.title
        itemView.findViewById<TextView>(R.id.tv_create_at).text = data.create_at
        // Any non-zero is_top shows the pinned badge.
        itemView.findViewById<TextView>(R.id.tv_is_top).visibility = if (data.is_top == 0) View.GONE else View.VISIBLE
        Glide.with(itemView.context).load(data.avatar).apply(
            RequestOptions.circleCropTransform()).into(itemView.findViewById<ImageView>(R.id.iv_header))
        itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener(PersonalPageClickListener2(this,data,event_source,flag))
        itemView.findViewById<TextView>(R.id.tv_username).setOnClickListener(UserPageClickListener2(this,data,event_source,flag))
        // A count of exactly 0 hides its counter; the text is still set below either way.
        if(data.questions?.answer_num == 0){
            itemView.findViewById<TextView>(R.id.tv_answer_num).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.tv_answer_num).visibility = View.VISIBLE
        }
        if(data.questions?.question_like_num == 0){
            itemView.findViewById<TextView>(R.id.tv_liked_num).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.tv_liked_num).visibility = View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.tv_answer_num).text = data.questions?.answer_num.toString()+"回答"
        itemView.findViewById<TextView>(R.id.tv_liked_num).text = data.questions?.question_like_num.toString()+ '赞'
        itemView.findViewById<TextView>(R.id.tv_participate).setOnClickListener(ViewPointClickListener(this,data,event_source,flag))
        itemView.findViewById<TextView>(R.id.tv_comment).setOnClickListener(QuestionTopicClickListener(this,data,event_source,flag))
        itemView.findViewById<ImageView>(R.id.iv_comment).setOnClickListener(QuestionTopicAltClickListener(this,data,event_source,flag))
        // A zero count shows a placeholder word in place of the number; the like label below
        // follows the same rule.
        if(data.comments_num == 0){
            itemView.findViewById<TextView>(R.id.tv_comment).text = "评论"
        }else{
            itemView.findViewById<TextView>(R.id.tv_comment).text = data.comments_num.toString()
        }
        if(data.likes_num == 0){
            itemView.findViewById<TextView>(R.id.tv_like).text = "点赞"
        }else{
            itemView.findViewById<TextView>(R.id.tv_like).text = data.likes_num.toString()
        }
        // had_like 0 picks the empty icon; any other value picks the filled one.
        if(data.had_like == 0){
            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like)
        }else{
            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_liked)
        }
        itemView.findViewById<ImageView>(R.id.iv_like).setOnClickListener(LikeClickListener(itemView ,this,data,event_source,flag))
        // share entry is shown only when privacy isn't 4 and status is 6 or 7
        if(data.privacy != 4 && (data.status == 6||data.status == 7)){
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
        }else{
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        }
        // Non-zero share counts are shown through AppUtils.formatCount rather than as raw digits.
        if(data.share_num == 0){
            itemView.findViewById<TextView>(R.id.tv_share).text ="分享"
        }else{
            itemView.findViewById<TextView>(R.id.tv_share).text =AppUtils.formatCount(data.share_num)
        }
        // The share icon and the share label get different listener classes; the label reuses
        // ViewPointClickListener, the same class attached to tv_participate.
        itemView.findViewById<ImageView>(R.id.iv_share).setOnClickListener(ViewPointClickListenerAlt(this,data,event_source,flag))
        itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(ViewPointClickListener(this,data,event_source,flag))
        if(flag){
            itemView.findViewById<ImageView>(R.id.iv_point).visibility = View.VISIBLE
        }else{
            itemView.findViewById<ImageView>(R.id.iv_point).visibility = View.GONE
        }
        itemView.findViewById<ImageView>(R.id.iv_point).setOnClickListener(PointIconClickListener(itemView,this,data,event_source,flag))
        itemView.findViewById<TextView>(R.id.tv_content).setOnClickListener(QuestionDetailClickListener(this,data,event_source,flag))
        // Click handler for the whole row, separate from the content text's own listener above.
        itemView.setOnClickListener(QuestionListClickListener(this,data,event_source,flag))
        // The follow button appears only on this source, only for entries not by the user (is_self
        // 0) and not yet followed (is_fans 0).
        if(event_source == "集合页详情页"&& data.is_self==0){
            if(data.is_fans == 0){
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.VISIBLE
            }else{
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
            }
        }else{
            itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).setOnClickListener(FollowClickListener3(itemView,this,data,event_source,flag))

    }

    /**
     * Sends "1" when the entry is currently unpinned (is_top 0) and "2" for any other value. On
     * success it posts a TaskInfo event and picks the toast from the value sent. Example: is_top 0
     * sends "1" and shows the pin message. The local entry's is_top is not changed here.
     */
    internal fun toggleTop(dynamic_data: NewsBean.Dynamic_data) {
        val isTop = if (dynamic_data.is_top==0) "1" else "2"
        val observable = (getActivity() as BaseActivity).apiStores.updateTop(dynamic_data.ugc_id.toString(),isTop)
        (getActivity()as BaseActivity).httpRequest(observable, success = {
            EventBus.getDefault().post(TaskInfo())
            if(isTop == "1"){
                toastCenter(getActivity(), "置顶成功")
            }else{
                toastCenter(getActivity(), "取消置顶成功")
            }

        }, error = NewsViewHolderToggleTopClosure)
    }


    /**
     * On success the entry is removed through the adapter's removeItem before the toast is shown.
     */
    internal fun deletePost(dynamic_data: NewsBean.Dynamic_data) {
        val observable = (getActivity() as BaseActivity).apiStores.deleteUGC(dynamic_data.ugc_id.toString())
        (getActivity()as BaseActivity).httpRequest(observable, success = {
            adapter?.removeItem(dynamic_data)
            toastCenter(getActivity(), "删除成功")
        }, error = NewsViewHolderDeletePostClosure)

    }
    /**
     * The report dialog's result is handled by ShareCallback2, which holds this holder and the
     * entry.
     */
    internal fun onClickReport(dynamic_data: NewsBean.Dynamic_data){
        DialogHelper.showSelectReportDialog(getContext(),ShareCallback2(this ,dynamic_data))
    }

    /**
     * The question title goes into Content while content stays null. The lesson, author and
     * description fields are empty, and join_num is passed as num.
     */
    internal fun share(dynamic_data: NewsBean.Dynamic_data) {
        val shareNewsBean = ShareNewsBean(
            username = dynamic_data.nickname,
            avatar = dynamic_data.avatar,
            tags = dynamic_data.tags,
            content = null,
            Content = dynamic_data.questions?.title,
            LessonImage = "",
            lessontitle = "",
            author = "",
            desc = "",
            share_url = dynamic_data.share_url,
            num = dynamic_data.join_num
        )
        // The share result is handled by ShareResultCallback with this holder and the entry.
        DialogHelper.showShareDataDialog(getContext(), shareNewsBean,ShareResultCallback(this ,dynamic_data))

    }


    /**
     * Public, unlike the other actions. On success it dismisses the dialog through DialogHelper
     * before showing the thanks string resource.
     */
    fun reportUser(user_id: String, content: String, type: String) {

        val observable = (getActivity() as BaseActivity).apiStores.postReport(user_id,content,type)
        (getActivity()as BaseActivity).httpRequest(observable, success = {
            DialogHelper.dismissSafely()
            toastCenter(getActivity(), getActivity().resources.getString(R.string.thanks_for_you_attention))
        }, error = NewsViewHolderReportUserClosure)

    }


    /**
     * The popup is placed at the icon's on-screen x and its y plus popup.height plus 120 px.
     * Example: icon y 500 and height 200 give 820. The menu content depends on the entry's is_top.
     */
    internal fun showDeleteMenu(v: ImageView, dynamic_data: NewsBean.Dynamic_data){
        val popup  = DeletePopupComponent(getActivity(),dynamic_data.is_top)
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        popup.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + popup.height+120)
        popup.setOnItemClickListener(CommentDeleteMenuCallback(this ,dynamic_data))
    }




    /**
     * Same placement as showDeleteMenu, but the popup is stored in the field; the item listener is
     * attached after it is shown.
     */
    internal fun showNewsMenu(v: ImageView, dynamic_data: NewsBean.Dynamic_data){
        popup  = HomePageNewsPopupComponent(getActivity(),dynamic_data.is_top)
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        popup!!.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + popup!!.height+120)
        popup?.setOnItemClickListener(HomePageMenuListener(this ,dynamic_data))
    }


    /**
     * Built with the report-only type, so the menu is independent of the entry's pin state.
     */
    internal fun showReportMenu(v: ImageView, dynamic_data: NewsBean.Dynamic_data){
        val popup  = HomePageReportPopupComponent(getActivity(),HomePageReportPopupComponent.typeReportOnly)
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        popup.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + popup.height+120)
        popup.setOnItemClickListener(ReportMenuListener(this ,dynamic_data))
    }


    /**
     * eventId is passed on to the dialog's callback together with this holder and the entry.
     */
    internal fun showEventDialog(eventId:String,dynamic_data :NewsBean.Dynamic_data){
        DialogHelper.showEventDialog(getActivity(), QuestionReplyCallback(this ,dynamic_data,eventId))
    }


    /**
     * The dialog text comes from remark and a fixed title and button labels; ReplyConfirmCallback
     * gets the same eventId and entry.
     */
    internal fun showRemarkDialog(eventId:String,remark:String,dynamic_data: NewsBean.Dynamic_data) {
        DialogHelper.showRemarkDialog(getActivity(),
            ExitRemarkBean("提示", remark, "取消", "确定"), ReplyConfirmCallback(this ,dynamic_data,eventId))
    }



    /**
     * followType "1" follows and "2" unfollows. Each logs its own tracking event before the
     * request, and any other value sends the request without tracking. On success a follow hides
     * the given button; an unfollow only shows a toast and leaves the button as it is.
     */
    internal fun toggleFollow(view: AppCompatTextView, eventId: String, followType: String) {
        if(followType == "1"){
            EventTracker.trackEventDetailed("click","followClick", "关注的点击", "话题详情页", null, null, eventId)
            MyApp.instance().applicationContext.let {
                EventTracker.logUmengEvent(it, "followClick", mapOf(
                        "event_source" to "话题详情页",
                        "event_id" to eventId,

                        ))
            }

        }else if(followType == "2"){
            EventTracker.trackEvent("click","unfollowClick", "取消关注的点击", null, null, null, eventId)
            MyApp.instance().applicationContext.let {
                EventTracker.logUmengEvent(it, "unfollowClick", mapOf(
                        "event_id" to eventId,
                    ))
            }

        }
        val observable = (getActivity() as BaseActivity).apiStores.updateFollower(eventId,followType)
        (getActivity() as BaseActivity).httpRequest(observable, success = {
            if(followType == "1"){
                toastCenter(getActivity() as BaseActivity, "关注成功")
                view.visibility = View.GONE
            }else{
                toastCenter(getActivity() as BaseActivity, "已取消关注")
            }
        }, error = NewsViewHolderToggleFollowClosure,complete = NewsViewHolderToggleFollowClosure2)
    }
}
