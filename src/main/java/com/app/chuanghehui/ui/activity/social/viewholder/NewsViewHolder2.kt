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
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent
import com.app.chuanghehui.ui.view.ExpandableTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus

class NewsViewHolder2(val adapter: NewsDynamicAdapter?, itemView: View) : BaseViewHolder(itemView) {

    private var popupComponent: HomePageNewsPopupComponent? = null
    private var eventSource: String = ""

    fun bind(data: NewsBean.Dynamic_data, showPoint: Boolean, event_source: String) {

        eventSource = event_source

        var tv_username = itemView.findViewById<TextView>(R.id.tv_username)
        tv_username.text = data.nickname.toString()

        if (event_source == "校友广场关注" || event_source == "校友广场推荐") {
            itemView.findViewById<LinearLayout>(R.id.ll_create_top).visibility =
                View.GONE

            itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.VISIBLE

            if (data.company.toString().isNotEmpty() && data.job.toString().isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_company_job).text =
                    data.company.toString() + "｜" + data.job.toString()
            } else {
                itemView.findViewById<TextView>(R.id.tv_company_job).text =
                    data.company.toString() + data.job.toString()
            }

        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_create_top).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_company_job).visibility = View.GONE
        }

        if (data.status != 7) {
            itemView.findViewById<ExpandableTextView>(R.id.tv_content).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_content_text).visibility = View.GONE
            itemView.findViewById<ExpandableTextView>(R.id.tv_content).text =
                data.exercise?.subject_content
        } else {

            itemView.findViewById<ExpandableTextView>(R.id.tv_content).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_content_text).visibility = View.VISIBLE

            data.exercise?.subject_content?.let {
                SpanHelper.setRichTextWithImages(
                    context,
                    it,
                    null,
                    itemView.findViewById<TextView>(R.id.tv_content_text),
                    ContextCompat.getColor(context, R.color.design_default_color_secondary),
                    19.0f
                )
            }
        }

        itemView.findViewById<TextView>(R.id.tv_create_at).text = data.create_at
        itemView.findViewById<TextView>(R.id.tv_question).text = data.exercise?.subject_title

        itemView.findViewById<TextView>(R.id.tv_question).setOnClickListener(
            ExerciseNavClickListener(this, data, event_source, showPoint)
        )

        data.exercise?.let {

            itemView.findViewById<TextView>(R.id.tv_lesson_name).text = it.class_info?.course_name
            if (it.class_info?.teacher_name.isNullOrEmpty() || it.class_info?.teacher_title.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_teacher_desc).text =
                    it.class_info?.teacher_name + it.class_info?.teacher_title
            } else {
                itemView.findViewById<TextView>(R.id.tv_teacher_desc).text =
                    it.class_info?.teacher_name + " | " + it.class_info?.teacher_title
            }

        }


        if (data.exercise?.class_info == null) {
            itemView.findViewById<LinearLayout>(R.id.ll_lession).visibility =
                View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_lession).visibility =
                View.VISIBLE
        }

        itemView.findViewById<LinearLayout>(R.id.ll_lession).setOnClickListener(
            ExerciseOpenClickListener(this, data, event_source, showPoint)
        )

        itemView.findViewById<TextView>(R.id.tv_is_top).visibility =
            if (data.is_top == 0) View.GONE else View.VISIBLE
        Glide.with(itemView.context)
            .load(data.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(itemView.findViewById<ImageView>(R.id.iv_header))


        itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener(
            UserProfileClickListener(this, data, event_source, showPoint)
        )

        itemView.findViewById<TextView>(R.id.tv_username).setOnClickListener(
            UserProfileClickListenerAlt(this, data, event_source, showPoint)
        )
        Glide.with(itemView.context)
            .load(data?.exercise?.class_info?.cover)
            .into(itemView.findViewById<RoundImageView>(R.id.tv_author_header))


        itemView.findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener(
            ExerciseDetailClickListener(this, data, event_source, showPoint)
        )


        itemView.findViewById<ExpandableTextView>(R.id.tv_content).setOnClickListener(
            ExerciseDetailClickListener2(this, data, event_source, showPoint)
        )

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
        if (data.had_like == 0) {
            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_off)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_on)
        }

        itemView.findViewById<LinearLayout>(R.id.ll_like).setOnClickListener(
            LikeClickListener5(itemView, this, data, event_source, showPoint)
        )

        // Private content (privacy 4) is never shareable
        if (data.privacy != 4 && (data.status == 6 || data.status == 7)) {
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        }

        if (data.share_num == 0) {
            itemView.findViewById<TextView>(R.id.tv_share).text = "分享"
        } else {
            itemView.findViewById<TextView>(R.id.tv_share).text =
                AppUtils.formatCount(data.share_num)
        }


        itemView.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(
            StatusCheckClickListener(this, data, event_source, showPoint)
        )

        if (showPoint) {
            itemView.findViewById<ImageView>(R.id.iv_point).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_point).visibility = View.GONE
        }

        itemView.findViewById<ImageView>(R.id.iv_point).setOnClickListener(
            PointClickListener2(itemView, this, data, event_source, showPoint)
        )

        itemView.setOnClickListener(ExerciseDetailClickListenerAlt(this, data, event_source, showPoint))

        if (event_source == "集合页详情页" && data.is_self == 0) {

            if (data.is_fans == 0) {
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility =
                    View.GONE
            }
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).visibility = View.GONE
        }

        itemView.findViewById<AppCompatTextView>(R.id.tv_fellowed).setOnClickListener(
            ExerciseFollowClickListener(itemView, this, data, event_source, showPoint)
        )


    }

    internal fun share(dynamic_data: NewsBean.Dynamic_data) {
        dynamic_data.exercise?.let {
            EventTracker.trackEventDetailed(
                "click",
                "ugcShareClick",
                "分享的点击",
                eventSource,
                "观点",
                dynamic_data.ugc_id.toString(),
                dynamic_data.exercise?.user_id.toString()
            )
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf(
                    "event_source" to eventSource,
                    "event_type" to "观点",
                    "event_ext" to dynamic_data.ugc_id.toString(),
                    "event_id" to dynamic_data.exercise?.user_id.toString()
                ))
            DialogHelper.showSharePointDialog(
                context,
                ShareNewsBean(
                    dynamic_data.nickname,
                    dynamic_data.avatar,
                    dynamic_data.tags,
                    dynamic_data.exercise!!.content,
                    dynamic_data.exercise?.subject_content,
                    it.class_info?.cover,
                    it.class_info?.course_name,
                    it.class_info?.teacher_name,
                    it.class_info?.teacher_title,
                    dynamic_data.share_url,
                    dynamic_data.comments_num,
                    ""
                ),
                SharePlatformCallback(this, dynamic_data)
            )
        }
    }

    internal fun showReportPopup(imageView: ImageView, data: NewsBean.Dynamic_data) {
        val postSocialComponent2 =
            HomePageReportPopupComponent(
                activity,
                HomePageReportPopupComponent.getTypeReportOnly()
            )
        val location: IntArray = IntArray(2)
        imageView.getLocationOnScreen(location)
        postSocialComponent2.showAtLocation(
            imageView,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] + postSocialComponent2.height + 120
        )
        postSocialComponent2.setOnItemClickListener(
            ReportMenuItemListener(
                this,
                data
            )
        )
    }

    internal fun showNewsPopup(imageView: ImageView, data: NewsBean.Dynamic_data) {
        popupComponent = HomePageNewsPopupComponent(activity, data.is_top)
        val location: IntArray = IntArray(2)
        imageView.getLocationOnScreen(location)
        popupComponent!!.showAtLocation(
            imageView,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] + popupComponent!!.height + 120
        )
        popupComponent?.setOnItemClickListener(
            HomePageMenuClickListener(
                this,
                data
            )
        )
    }

    internal fun showDeletePopup(imageView: ImageView, data: NewsBean.Dynamic_data) {
        val deleteComponent = DeletePopupComponent(activity, data.is_top)
        val location: IntArray = IntArray(2)
        imageView.getLocationOnScreen(location)
        deleteComponent.showAtLocation(
            imageView,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] + deleteComponent.height + 120
        )
        deleteComponent.setOnItemClickListener(
            DeleteMenuClickListener(
                this,
                data
            )
        )
    }

    internal fun showCommentDialog(
        evnet: String,
        data: NewsBean.Dynamic_data
    ) {
        DialogHelper.showEditReportDialog(
            activity,
            ExerciseCommentCallback(this, data, evnet)
        )
    }

    internal fun onClickReport(data: NewsBean.Dynamic_data) {
        DialogHelper.showSelectReportDialog(
            context,
            ShareResultCallback3(this, data)
        )
    }

    internal fun showConfirmDialog(
        evnet: String,
        content: String,
        data: NewsBean.Dynamic_data
    ) {
        var remark = ExitRemarkBean(
            title = "提示",
            msg = content,
            left_text = "取消",
            right_text = "确定"
        )

        DialogHelper.showExitRemarkDialog(
            activity,
            remark,
            ExerciseResultCallback(this, data, evnet)
        )
    }
    fun reportUser(user_id: String, content: String, type: String) {
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.postReport(user_id, content, type),
            {
                DialogHelper.dismissExitRemarkDialog()
                toastCenter(activity, activity.resources.getString(R.string.thanks_for_you_attention))
            },
            NewsDynamicViewHolderReportUserClosure
        )
    }

    internal fun deleteDynamic(data: NewsBean.Dynamic_data) {

        EventTracker.trackEventDetailed("click", "ugcDeleteClick", "内容删除的点击", eventType = "观点", eventExt = data.ugc_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcDeleteClick", mapOf(
                "event_type" to "观点",
                "event_ext" to data.ugc_id.toString()
            ))


        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.deleteUGC(data.ugc_id.toString()),
            {
                adapter?.removeItem(data)
                toastCenter(activity, "删除成功")
            },
            NewsDynamicViewHolderDeleteDynamicClosure
        )
    }

    internal fun toggleTop(
        data: NewsBean.Dynamic_data,

        ) {
        // "1" pins the item, "2" unpins it
        val isTop = if (data.is_top == 0) "1" else "2"
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.updateTop(data.ugc_id.toString(), isTop),
            {
                EventBus.getDefault().post(TaskInfo())
                if (isTop == "1") {
                    toastCenter(activity, "置顶成功")
                } else {
                    toastCenter(activity, "取消置顶成功")
                }
            },
            NewsDynamicViewHolderSetTopClosure
        )
    }

    internal fun updateFollow(textView: AppCompatTextView, user_id: String, isFollow: String) {
        if (isFollow == "1") {

            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "话题详情页", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf(
                    "event_source" to "话题详情页",
                    "event_id" to user_id
                ))

        } else if (isFollow == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to user_id))
        }

        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.updateFollower(user_id, isFollow),
            {
                if (isFollow == "1") {
                    toastCenter(activity as BaseActivity, "关注成功")
                    textView.visibility = View.GONE
                } else {
                    toastCenter(activity as BaseActivity, "已取消关注")
                }
            },
            NewsDynamicViewHolderFollowOrUnfollowClosure,
            NewsDynamicViewHolderFollowOrUnfollowClosure2
        )
    }
}
