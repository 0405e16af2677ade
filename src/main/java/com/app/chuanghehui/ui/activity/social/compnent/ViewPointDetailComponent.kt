/*
 * Renders a user post detail card from a ViewPointDetailBean inside an inflated FrameLayout.
 * bindData first hides the optional sections, then branches on an integer type to pick the
 * background and build the body text. The body can be a question answer, a subject, a question or
 * plain text with @friend spans. After that it fills the shared author, course, tag and image
 * areas and attaches click listeners. The follow button's listener is given this component, the
 * activity and the onUpdate callback. updateFellow logs analytics for the follow type, then sends
 * the follow request through the activity, whose result closures receive that same callback.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.loader.GlideImageLoader
import com.app.chuanghehui.ui.activity.social.compnent.AddFriendClickListener
import com.app.chuanghehui.ui.activity.social.compnent.JumpStatusClickListener
import com.app.chuanghehui.ui.activity.social.compnent.NoOpClickListener
import com.app.chuanghehui.ui.activity.social.compnent.TopicTagClickListener
import com.app.chuanghehui.ui.activity.social.compnent.UserInfoClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.NineGridViewClickAdapter
import com.tencent.qcloud.ui.R
import kotlinx.android.synthetic.main.new_ugc_detail_component.view.*

class ViewPointDetailComponent @JvmOverloads constructor(
    internal val mContext: Context,
    attrs: AttributeSet
) : FrameLayout(mContext, attrs) {


    // Inflating the layout here makes the synthetic view references used by bindData resolve to
    // this view's children, so binding only works after construction.
    init {
        LayoutInflater.from(context).inflate(com.app.chuanghehui.R.layout.layout_view_point_detail_component, this)
    }

    // Every optional section is set to GONE before the branch, so a reused component never keeps a
    // section from an earlier type; each branch then turns on only what it needs.
    fun bindData(activity: BaseActivity, data: ViewPointDetailBean, type: Int, onUpdate: (resultData: String) -> Unit) {
        tv_username.text = data.user_info?.nick_name
        ll_question_title.visibility = View.GONE
        tv_question_person.visibility = View.GONE
        ll_subject.visibility = View.GONE
        mbvCommon.visibility = View.GONE

        ll_question.visibility = View.GONE
        when (type) {
            // Type 3 prefixes the body with the official name and, unless the asker is already an
            // @friend, an "@asker" mention; the same padded strings go into atFriends so
            // SpanHelper can match and color them in the text.
            3 -> {
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(R.color.white))
                var atFriends = arrayListOf<ContentItem>()
                atFriends.add(ContentItem(" " + data.content?.official_name + " ", data.content?.official_id.toString()))
                // The match compares the friend's targetId against question_user_id turned into a
                // string, so both sides must use the same string form of the id.
                val user = data.content?.content?.friends?.firstOrNull {
                    it.targetId == data.content?.question_user_id.toString()
                }
                if (null == user) {
                    atFriends.add(ContentItem(" @" + data.content?.question_nick_name + " ", data.content?.question_user_id.toString()))
                }

                data.content?.content?.friends?.apply {
                    if (isNotEmpty()) {
                        atFriends.addAll(this)
                    }
                }
                //获取原始数据
                data.content?.content?.content?.run {
                    // Pieces and spacing must match the ContentItem names: official "A", asker
                    // "B", body "hi" gives " A  @B hi", which contains the entries " A " and " @B
                    // ".
                    val text = " " + data.content?.official_name + " " + (if (user != null) "" else (" @" + data.content?.question_nick_name + " ")) + this
                    SpanHelper.setFriendSpans(
                        mContext,
                        text,
                        atFriends, tv_content, ContextCompat.getColor(mContext, com.app.chuanghehui.R.color.text_accent), 19f
                    )
                }

                // The question block is shown only for type 3, with the asker's name and the
                // question title.
                ll_question.visibility = View.VISIBLE
                tv_question_people.text = "${data.content?.question_nick_name}的提问："
                tv_question.text = "${data.content?.question_title}"
                ll_question.setOnClickListener(NoOpClickListener)
            }
            // Type 7 shows the subject content as plain text, and shows the subject header only
            // when the title is neither null nor empty.
            7 -> {
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(R.color.white))
                tv_content.text = data.content?.subject_content

                if (data.content?.subject_title.isNullOrEmpty()) {
                    ll_subject.visibility = View.GONE
                } else {
                    ll_subject.visibility = View.VISIBLE
                    tv_subject.text = data.content?.subject_title
                }
            }
            // Type 2 uses a transparent background and a question title header with a participant
            // count; its body gets only the official-name prefix, with no asker mention.
            2 -> {
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
                ll_question_title.visibility = View.VISIBLE
                tv_question_person.visibility = View.VISIBLE
                tv_question_title.text = data.content?.question_title
                tv_question_person.text = "提问者"
                tv_participate_num.text = "${data.content?.join_num}校友 已参与"
                var atFriends = arrayListOf<ContentItem>()
                atFriends.add(ContentItem(" " + data.content?.official_name + " ", data.content?.official_id.toString()))

                data.content?.content?.friends?.apply {
                    if (isNotEmpty()) {
                        atFriends.addAll(this)
                    }
                }
                //获取原始数据
                data.content?.content?.run {
                    // Inside run, content is the receiver's own text field, not data.content.
                    val text = " " + data.content?.official_name + " " + content
                    SpanHelper.setFriendSpans(
                        mContext,
                        text,
                        atFriends, tv_content, ContextCompat.getColor(mContext, com.app.chuanghehui.R.color.text_accent), 19f
                    )
                }
            }
            //其他类型：正文及@好友
            else -> {
                // Any other type passes the body and its friends list to SpanHelper unchanged,
                // with no prefix.
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(R.color.white))
                data.content?.content?.apply {
                    SpanHelper.setFriendSpans(mContext, content, data.content?.content?.friends, tv_content, ContextCompat.getColor(mContext, com.app.chuanghehui.R.color.text_accent), 19f)
                }
            }
        }
        tv_lesson_name.text = data.content?.class_detail?.class_info?.course_name
        // The full-width bar is used only when both company and job are non-empty; otherwise they
        // are concatenated with null as "", e.g. company "X" and job null gives "X".
        if (!data.user_info?.company.isNullOrEmpty() && !data.user_info?.job.isNullOrEmpty()) {
            tv_company_job.text = "${data.user_info?.company}｜${data.user_info?.job}"
        } else {
            tv_company_job.text = "${data.user_info?.company ?: ""}${data.user_info?.job ?: ""}"
        }
        tv_teacher_desc.text = "${data.content?.class_detail?.class_info?.teacher_name}｜${data.content?.class_detail?.class_info?.teacher_title}"
        // Follow and add-friend buttons show only for a non-friend who is not the logged-in user;
        // is_fans == 0 shows the follow button, any other value shows add-friend. A null user_info
        // fails the == 0 check, so both buttons stay hidden.
        if (data.user_info?.is_friend == 0 && UserController.instance.getUserInfo().user.id != data.user_info?.id) {
            if (data.user_info?.is_fans == 0) {
                tv_fellowed.visibility = View.VISIBLE
                tv_friend.visibility = View.GONE
            } else {
                tv_fellowed.visibility = View.GONE
                tv_friend.visibility = View.VISIBLE
            }
        } else {
            tv_fellowed.visibility = View.GONE
            tv_friend.visibility = View.GONE
        }
        tv_fellowed.setOnClickListener(UserInfoClickListener(this, activity, data, onUpdate))
        tv_friend.setOnClickListener(AddFriendClickListener(data, activity))
        Glide.with(context).load(data.user_info?.avatar).apply(RequestOptions.circleCropTransform())
            .into(iv_header)
        // The tag list is hidden when tags is null, and its adapter is set only when tags exist,
        // so an earlier adapter stays in place otherwise.
        if (data.content?.tags == null) tagsFL.visibility = View.GONE else tagsFL.visibility = View.VISIBLE
        if (data.content != null && data.content?.tags != null) {
            tagsFL.setAdapter(AppUtils.createTagAdapter(mContext, data.content?.tags!!))
        }
        tagsFL.setOnTagClickListener(TopicTagClickListener(data,activity))
        // The course block is visible only when class_info exists; its cover load and click
        // listener are still set either way.
        if (data.content?.class_detail?.class_info == null) {
            ll_lession.visibility = View.GONE
        } else {
            ll_lession.visibility = View.VISIBLE
        }
        Glide.with(context).load(data.content?.class_detail?.class_info?.cover).into(tv_author_header)
        ll_lession.setOnClickListener(JumpStatusClickListener(this, data))
        loadImages(data)
    }

    // followType "1" logs a follow event that includes the page source, and "2" logs an unfollow
    // event without it; any other value sends the request without logging.
    internal fun updateFellow(activity: BaseActivity, userId: String, followType: String, onUpdate: (resultData: String) -> Unit) {
        if (followType == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "UGC详情页", eventId = userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "UGC详情页", "event_id" to userId))
        } else if (followType == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = userId)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to userId))
        }
        // The request result goes to the closures; the first one is given followType, activity and
        // onUpdate.
        activity.httpRequest(
            activity.apiStores.updateFollower(userId, followType),
            ViewPointDetailComponentUpdateFellowClosure(followType, activity, onUpdate),
            ViewPointDetailComponentUpdateFellowClosure2,
            ViewPointDetailComponentUpdateFellowClosure3
        )
    }

    // The image loader is set for NineGridView before the early return, so it is in place even
    // when this post has no images; with null or empty images the grid is left untouched.
    private fun loadImages(data: ViewPointDetailBean) {
        NineGridView.setImageLoader(GlideImageLoader())
        if (data.content?.images.isNullOrEmpty()) {
            return
        }
        var imageInfo = arrayListOf<ImageInfo>()
        for (index in 0 until data.content!!.images!!.size) {
            var info = ImageInfo()
            // The thumbnail adds an image-processing query asking for a 400×400 fill resize, while
            // the big image keeps the plain URL for preview.
            info.thumbnailUrl = data.content!!.images!![index] + "?x-oss-process=image/resize,m_fill,h_400,w_400/rotate,0"
            info.bigImageUrl = data.content!!.images!![index]
            imageInfo.add(info)
        }
        // A single image is shown at 207dp, converted to pixels for this context.
        nineGrid.setSingleImageSize(mContext.dp2px(207f))
        NineGridView.setImageLoader(GlideImageLoader())
        nineGrid.setAdapter(NineGridViewClickAdapter(mContext, imageInfo))
    }
}
