/*
 * Shows one post in a detail screen by inflating a fixed layout into this FrameLayout and filling
 * it from a ViewPointDetailBean. bind first hides the sections that only some post kinds use, then
 * uses its position argument to pick which to show: 4 is an article body, 7 a subject post, 2 a
 * question, and any other value plain text. After that it fills the shared parts: author info,
 * follow buttons, course row, tags and the image grid. Click listeners get this view, the
 * activity, the bean and the onUpdate callback. updateFellow logs analytics and sends the follow
 * request through the activity.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import com.app.chuanghehui.ui.activity.DefaultWebViewClient
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.init
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.loader.GlideImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.NineGridViewClickAdapter
import com.tencent.qcloud.ui.R
import kotlinx.android.synthetic.main.component_artical.view.*

class ViewPointDetailComponentArtical(mContext: Context, attrs: AttributeSet) : FrameLayout(mContext, attrs){
    // Kept from the constructor and used for inflation, resources, Glide loads and the listeners
    // that receive this view.
    private val context =mContext

    // Gives outside code, such as the listeners that get this view, the Context passed at
    // construction.
    fun contextOf(): Context = context
    init {
        // Inflating with this as root attaches the layout's children here, so the synthetic view
        // properties used in bind resolve against them; they have nothing to find before this
        // runs.
        LayoutInflater.from(context).inflate(com.app.chuanghehui.R.layout.component_artical,this)
    }

    // The onUpdate callback is handed to the follow listener and to updateFellow, and receives a
    // status message string.
    fun bind(activity: BaseActivity, data: ViewPointDetailBean, position: Int, onUpdate: (String) -> Unit) {
        tv_username.text = data.user_info?.nick_name

        // Resetting these first keeps a rebound view from showing sections left over from an
        // earlier bind.
        ll_question_title.visibility = View.GONE
        tv_question_person.visibility = View.GONE
        ll_subject.visibility = View.GONE
        mbvCommon.visibility = View.GONE
        ll_artical.visibility = View.GONE

        when (position) {
            // article: rich text or html body
            4 -> {
                ll_component_bg.setBackgroundColor(context.resources.getColor(R.color.white))
                ll_artical.visibility = View.VISIBLE
                ll_tag1.visibility = View.GONE
                tv_title.text = data.content?.title
                tv_content.setVisible(false)

                // content_type 1 means a list of text and image blocks; any other value, including
                // a null content, renders html_content in the web view instead. The !! holds
                // because content_type can only equal 1 when content is non-null.
                if (data.content?.content_type == 1) {
                    mbvCommon.visibility = View.GONE
                    data.content!!.normal_content?.let { normalContent ->
                        if (normalContent.isNotEmpty()) {
                            // Clears the blocks from a previous bind, so rebinding does not append
                            // to them.
                            if (rtvArticle.childCount > 0) {
                                val linearlayout = rtvArticle.getChildAt(0) as LinearLayout
                                linearlayout.removeAllViews()
                            }
                            rtvArticle.visibility = View.VISIBLE
                            // A block with non-blank text becomes a TextView at its index, and
                            // text wins over image. A block with only a non-blank image becomes an
                            // image view. A block with neither adds nothing.
                            normalContent.forEachIndexed { index, c ->
                                if (!c.content.isNullOrBlank()) {
                                    rtvArticle.addTextViewAtIndex(index, c.content)
                                    // The TextView is read back from the first child at the same
                                    // index so friend spans can be applied to the text just added.
                                    val linearlayout = rtvArticle.getChildAt(0) as LinearLayout
                                    val textView = linearlayout.getChildAt(index) as TextView
                                    SpanHelper.setFriendSpans(context, c.content, c.friends, textView, ContextCompat.getColor(context, com.app.chuanghehui.R.color.friend_color), 19f)
                                } else if (!c.image.isNullOrBlank()) {
                                    rtvArticle.addImageViewAtIndex(index, c.image)
                                }
                            }
                            // Image taps in the rich text go to a listener that holds this view.
                            rtvArticle.setOnRtImageClickListener(RichTextImageClickListener(this))
                        }
                    }
                } else {
                    mbvCommon.visibility = View.VISIBLE
                    rtvArticle.visibility = View.GONE
                    loadHtml(data.content?.html_content.toString())
                }
                // The article tag list is shown only when tags is non-null, and it gets an adapter
                // in that case only.
                tagsFL_article.visibility = if (data.content?.tags != null) View.VISIBLE else View.GONE
                if (data.content?.tags != null) tagsFL_article.adapter = AppUtils.createTagAdapter(context, data.content?.tags!!)
            }
            // subject post
            7 -> {
                ll_component_bg.setBackgroundColor(context.resources.getColor(R.color.white))
                tv_content.text = data.content?.subject_content

                // The subject row appears only when subject_title has text; the subject body goes
                // to tv_content either way.
                if (data.content?.subject_title.isNullOrEmpty()) {
                    ll_subject.visibility = View.GONE
                } else {
                    ll_subject.visibility = View.VISIBLE
                    tv_subject.text = data.content?.subject_title
                }
            }
            // question
            2 -> {
                ll_question_title.visibility = View.VISIBLE
                tv_question_person.visibility = View.VISIBLE
                tv_question_title.text = data.content?.question_title
                tv_question_person.text = data.content?.join_num.toString() + "校友 已参与"
                // Questions get a transparent background, while every other branch sets white.
                ll_component_bg.setBackgroundColor(context.resources.getColor(R.color.transparent))
                data.content?.content?.let { normalContent ->
                    SpanHelper.setFriendSpans(context, normalContent.content, data.content?.content?.friends, tv_content, ContextCompat.getColor(context, com.app.chuanghehui.R.color.friend_color), 19f)
                }
            }
            else -> {
                ll_component_bg.setBackgroundColor(context.resources.getColor(R.color.white))
                // Default posts show content.content with friend names styled through SpanHelper.
                data.content?.content?.let { normalContent ->
                    SpanHelper.setFriendSpans(context, normalContent.content, data.content?.content?.friends, tv_content, ContextCompat.getColor(context, com.app.chuanghehui.R.color.friend_color), 19f)
                }
            }
        }
        tv_lesson_name.text = data.content?.class_detail?.class_info?.course_name

        // Company and job are joined with a full-width bar only when both are non-empty. Otherwise
        // each null becomes an empty string before concatenation, so company "A" with a null job
        // shows "A", and two nulls show "".
        if (!data.user_info?.company.isNullOrEmpty() && !data.user_info?.job.isNullOrEmpty()) {
            tv_company_job.text = data.user_info?.company + "｜" + data.user_info?.job
        } else {
            tv_company_job.text = (data.user_info?.company ?: "") + (data.user_info?.job ?: "")
        }
        tv_teacher_desc.text = data.content?.class_detail?.class_info?.teacher_name + "｜" + data.content?.class_detail?.class_info?.teacher_title

        // Follow buttons appear only for someone not yet a friend and not the logged-in user. A
        // null is_friend fails the == 0 test and hides both. is_fans == 0 shows tv_fellowed; any
        // other value shows tv_friend.
        if (data.user_info?.is_friend == 0 && (UserController.getLoginInfo().user.id != data.user_info?.id)) {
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
        // Listeners are replaced on every bind so they capture the current bean and callback.
        tv_fellowed.setOnClickListener(ArticalUserInfoClickListener(this, activity, data, onUpdate))
        tv_friend.setOnClickListener(ArticalAddFriendClickListener(data, activity))

        Glide.with(context).load(data.user_info?.avatar).apply(RequestOptions.circleCropTransform()).into(iv_header)
        tagsFL.visibility = if (data.content?.tags != null) View.VISIBLE else View.GONE
        if (data.content?.tags != null) tagsFL.adapter = AppUtils.createTagAdapter(context, data.content?.tags!!)
        tagsFL.setOnTagClickListener(TagClickListener(data, activity))
        // The lesson row is hidden without class_info, but the cover load and the click listener
        // are still set.
        ll_lession.visibility = if (data.content?.class_detail?.class_info == null) View.GONE else View.VISIBLE
        Glide.with(context).load(data.content?.class_detail?.class_info?.cover).into(tv_author_header)
        ll_lession.setOnClickListener(ClassDetailClickListener(this, data))
        bindImages(data)
    }

    // follow_type "1" logs a follow event and "2" an unfollow event. Any other value logs nothing
    // but still sends the request.
    internal fun updateFellow(mContext: BaseActivity, id: String, follow_type: String, onUpdate: (String) -> Unit) {
        if (follow_type == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "UGC详情页", eventId = id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf(
                "event_source" to "UGC详情页",
                "event_id" to id
            ))
        } else if (follow_type == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf(
                "event_id" to id
            ))
        }
        // Of the three lambdas passed, only the first does anything. It reports "关注成功" for type
        // "1" and "取消关注成功" for any other type.
        mContext.httpRequest(mContext.getApiStores().updateFollower(id, follow_type),
                { onUpdate((if (follow_type == "1") "关注成功" else "取消关注成功") + "") },
                { },
                { }
        )
    }


    // Registers GlideImageLoader as NineGridView's static loader, then builds one ImageInfo per
    // image URL. A null or empty list returns before nineGrid is touched.
    private fun bindImages(bean: ViewPointDetailBean) {
        NineGridView.setImageLoader(GlideImageLoader())
        val images = bean.content?.images

        if (null == images || images.isEmpty()) {
            return
        }

        val imageInfo = ArrayList<ImageInfo>()
        for (i in 0 until images.size) {
            val info = ImageInfo()
            // The thumbnail adds an image-processing query to the raw URL, while the full-size
            // view uses the URL unchanged. For example, "a.jpg" becomes
            // "a.jpg?x-oss-process=image/resize,m_fill,h_400,w_400/rotate,0".
            info.thumbnailUrl = images[i] + "?x-oss-process=image/resize,m_fill,h_400,w_400/rotate,0"
            info.bigImageUrl = images[i]
            imageInfo.add(info)
        }


        // A single image is drawn at 207dp, converted to pixels for this context.
        nineGrid.setSingleImageSize(dp2px(context, 207F))
        NineGridView.setImageLoader(GlideImageLoader())
        nineGrid.adapter = NineGridViewClickAdapter(context, imageInfo)
    }

    // The url argument is placed between the body tags as markup. The wrapper adds an onload
    // script and a CSS rule, both of which set every img to full width. It also adds a viewport
    // tag that fixes the page at scale 1.
    private fun loadHtml(url: String) {
        // The web view is configured through init before its clients are set and the page is
        // loaded.
        mbvCommon.init()
        mbvCommon.setWebViewClient(DefaultWebViewClient())
        mbvCommon.setWebChromeClient(SocialWebChromeClient())
        // With a null base URL, relative links and image paths in the markup have no base to
        // resolve against.
        mbvCommon.loadDataWithBaseURL(null,
                "<script type='text/javascript'> " + "\n" +
                        "window.onload = function()\n" +
                        "{var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.width = '100%'; \$img[p].style.height ='auto'}}" +
                        "</script>" +
                        "<!DOCTYPE html>" + "\n" +
                        "<html>" + "\n" +
                        "\u00A0 <head>" + "\n" +
                        "        <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" + "\n" +
                        "\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0<meta charset=\"UTF-8\">" + "\n" +
                        "\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0<title>网页标题</title>" + "\n" +
                        "<style>\n" +
                        "          img {\n" +
                        "            width: 100%;\n" +
                        "          }\n" +
                        "        </style>" +
                        "\u00A0 </head>" + "\n" +
                        "\u00A0 <body>" +
                        url +
                        "\u00A0 </body>" + "\n" +
                        "</html>", "text/html", "UTF-8", null
        )
    }
}
