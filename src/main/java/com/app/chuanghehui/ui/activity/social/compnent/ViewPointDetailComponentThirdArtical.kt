/*
 * Shows one viewpoint detail card, built from a ViewPointDetailBean. bind first hides the optional
 * sections, then uses type to choose which ones to fill: a question header, a subject, an article
 * shown as text or HTML, or plain rich text. After that it fills the author, course and relation
 * badges, attaches the click listeners and loads the picture grid. loadHtml wraps an HTML fragment
 * in a fixed page for the web view. updateFellow records tracking for a follow or unfollow and
 * then sends the request through the activity.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import com.app.chuanghehui.ui.activity.DefaultWebViewClient
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.init
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.loader.GlideImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.NineGridViewClickAdapter
import com.tencent.qcloud.ui.R as UiR
import kotlinx.android.synthetic.main.layout_view_point_detail_component_part8.view.*
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Has the two-argument constructor that XML inflation calls, and keeps mContext for the colors and
 * resources used during binding.
 */
class ViewPointDetailComponentThirdArtical(
    private val mContext: Context,
    attrs: AttributeSet
) : FrameLayout(mContext, attrs) {

    fun contextOf(): Context = mContext
    init {
        // Attaches the inflated layout to this view, so the synthetic view properties used in bind
        // resolve to its children; it must run before any bind.
        LayoutInflater.from(context).inflate(R.layout.layout_view_point_detail_component_part8, this)
    }

    /**
     * Can be called again on the same view, which is why sections are hidden again first. onUpdate
     * is only passed on to the follow click listener and the follow request.
     */
    fun bind(activity: BaseActivity, data: ViewPointDetailBean, type: Int, onUpdate:(String)->Unit) {
        tv_username.text = data.user_info?.nick_name
        //根据不同的信息类型，显示不同的页面

        ll_question_title.visibility = View.GONE
        // These sections start hidden on each bind, and each type branch below shows only the ones
        // it needs.
        tv_question_person.visibility = View.GONE
        ll_subject.visibility = View.GONE
        mbvCommon.visibility = View.GONE
        ll_artical.visibility = View.GONE
        ll_Disclaimers.visibility = View.GONE

        // Types 2, 7, 4 and 5 have their own branches, and every other value falls through to the
        // plain rich-text branch.
        when (type) {
            2 -> {
                ll_question_title.visibility = View.VISIBLE
                tv_question_person.visibility = View.VISIBLE
                tv_question_title.text = data.content?.question_title
                tv_question_person.text = "${data.content?.join_num}校友 已参与"
                // Only type 2 gets a transparent background; every other branch sets it to white.
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(UiR.color.transparent))

                data.content?.content?.let {
                    // Runs only when the nested content object exists. It renders the text with
                    // the friends list, using the YS2 color and 19f.
                    SpanHelper.setFriendSpans(mContext,it.content,data.content?.content?.friends,tv_content, ContextCompat.getColor(mContext, R.color.YS2), 19f)
                }
            }
            7->{
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(UiR.color.white))

                tv_content.text = data.content?.subject_content
                // The check is on a nullable chain, so a missing content object hides the subject
                // row just as an empty title does.
                if(data.content?.subject_title.isNullOrEmpty()){
                    ll_subject.visibility = View.GONE
                }else{
                    ll_subject.visibility = View.VISIBLE
                    tv_subject.text = data.content?.subject_title
                }
            }
            4->{
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(UiR.color.white))
                ll_artical.visibility = View.VISIBLE
                tv_title.text = data.content?.title
                // Only content_type 1 keeps the text view. Any other value, including a null one,
                // switches to the web view and loads html_content.
                if(data.content?.content_type == 1){//文本
                    mbvCommon.visibility = View.GONE
                    tv_content.visibility = View.VISIBLE
                }else{//html
                    mbvCommon.visibility = View.VISIBLE
                    tv_content.visibility = View.GONE
                    loadHtml(data?.content?.html_content.toString())
                }
                // Any non-null tags list, even an empty one, shows the tag row and gets an adapter
                // from AppUtils.createTagAdapter.
                if(data.content?.tags != null){
                    tagsFL_article.visibility = View.VISIBLE
                }else{
                    tagsFL_article.visibility = View.GONE
                }
                if(data.content?.tags != null){
                    tagsFL_article.adapter = AppUtils.createTagAdapter(mContext,data.content?.tags!!)
                }
            }
            5->{
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(UiR.color.white))
                ll_artical.visibility = View.VISIBLE
                tv_title.text = data.content?.title
                data.content?.reason?.let {
                    SpanHelper.setFriendSpans(mContext,it.content,data.content?.reason?.friends,tv_reason, ContextCompat.getColor(mContext, R.color.YS2), 19f)
                }
                // Reads tv_reason after the span call above, so the reason row is hidden when that
                // text is empty.
                ll_conent.visibility = if(tv_reason.text.isEmpty()){ View.GONE }else{ View.VISIBLE }
                mbvCommon.visibility = View.VISIBLE
                tv_content.visibility = View.GONE
                ll_Disclaimers.visibility = View.VISIBLE
                if(data.content?.tags != null){
                    tagsFL_article.visibility = View.VISIBLE
                }else{
                    tagsFL_article.visibility = View.GONE
                }
                if(data.content?.tags != null){
                    tagsFL_article.adapter = AppUtils.createTagAdapter(mContext,data.content?.tags!!)
                }
                // Unlike type 4, this branch always loads the HTML and never checks content_type.
                loadHtml(data?.content?.html_content.toString())
            }
            else->{
                ll_component_bg.setBackgroundColor(mContext.resources.getColor(UiR.color.white))
                data.content?.content?.let {
                    SpanHelper.setFriendSpans(mContext,it.content,data.content?.content?.friends,tv_content, ContextCompat.getColor(mContext, R.color.YS2), 19f)
                }
            }
        }

        tv_lesson_name.text = data.content?.class_detail?.class_info?.course_name
        // With both fields present the result is e.g. "A｜B". Otherwise the nulls become empty
        // strings, so company "A" with no job gives "A".
        if (!data.user_info?.company.isNullOrEmpty() && !data.user_info?.job.isNullOrEmpty()){
            tv_company_job.text = "${data.user_info?.company}｜${data.user_info?.job}"
        }else{
            tv_company_job.text = "${data.user_info?.company ?: ""}${data.user_info?.job ?: ""}"
        }

        tv_teacher_desc.text = "${data.content?.class_detail?.class_info?.teacher_name}｜${data.content?.class_detail?.class_info?.teacher_title}"

        // The badges show only when is_friend is exactly 0 and the profile is not the logged-in
        // user. A null is_friend therefore hides both. Within that case, is_fans 0 shows
        // tv_fellowed and any other value shows tv_friend.
        if(data.user_info?.is_friend == 0 && UserController.getUserData().user.id!=data.user_info?.id){
            if( data?.user_info?.is_fans == 0){
                tv_fellowed.visibility = View.VISIBLE
                tv_friend.visibility = View.GONE
            }else{
                tv_fellowed.visibility = View.GONE
                tv_friend.visibility = View.VISIBLE
            }
        }else{
            tv_fellowed.visibility = View.GONE
            tv_friend.visibility = View.GONE
        }
        // Both listeners are set even when their views are hidden. This view, the activity, the
        // data and onUpdate are handed to the follow listener.
        tv_fellowed.setOnClickListener(UserInfoClickListener2(this,activity,data,onUpdate))
        tv_friend.setOnClickListener(FriendVerifyClickListener2(data,activity))
        Glide.with(context).load(data.user_info?.avatar).apply(RequestOptions.circleCropTransform()).into(iv_header)

        // The course row is shown only when class_info exists, yet the cover load below still runs
        // with a possibly null URL.
        if(data.content?.class_detail?.class_info == null){
            ll_lession.visibility = View.GONE
        }else{
            ll_lession.visibility = View.VISIBLE
        }
        Glide.with(context).load(data.content?.class_detail?.class_info?.cover).into(tv_author_header)

        ll_lession.setOnClickListener(ClassDetailThirdClickListener(this, data))

        // Loads images last, after the text sections are filled.
        loadImages(data)
    }

    /**
     * 加载图片
     */
    private fun loadImages(bean: ViewPointDetailBean) {
        // A static call, so it sets the loader for every NineGridView, and it runs even when there
        // are no images.
        NineGridView.setImageLoader(GlideImageLoader())

        //加载图片
        if (bean.content?.images.isNullOrEmpty()) {
            // With no images the method returns without touching nineGrid, so it keeps whatever
            // adapter it had before.
            return
        } else {
            val imageList = ArrayList<ImageInfo>()
            for (i in 0 until bean.content?.images!!.size) {
                val imageInfo = ImageInfo()
                // The thumbnail adds a fixed processing query to the URL, while the big image
                // keeps the plain URL.
                imageInfo.thumbnailUrl = bean.content?.images!![i] + "?x-oss-process=image/resize,m_fill,h_400,w_400/rotate,0"
                imageInfo.bigImageUrl = bean.content?.images!![i]
                imageList.add(imageInfo)
            }
            // When the grid holds a single image, it uses 207dp, converted to pixels for this
            // device.
            nineGrid.setSingleImageSize(mContext.dp2px( 207f))
            NineGridView.setImageLoader(GlideImageLoader())
            nineGrid.adapter = NineGridViewClickAdapter(mContext,imageList)
        }

    }

    /**
     * 加载html5
     */
    private fun loadHtml(html:String){
        // The shared init helper runs first, and the view and chrome clients are then set on every
        // load.
        mbvCommon.init()
        mbvCommon.setWebViewClient(DefaultWebViewClient())
        mbvCommon.setWebChromeClient(WebViewChromeClient())
        // The page puts an onload script before the doctype that sets every img to full width and
        // auto height. It also adds a viewport that turns off zoom and a CSS rule for full-width
        // images, so pictures fit the card.
        val linkHtml = "<script type='text/javascript'> \nwindow.onload = function()\n{var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.width = '100%'; \$img[p].style.height ='auto'}}</script>" +
                "<!DOCTYPE html>\n" +
                "<html>\n" +
                "\u00a0 <head>\n" +
                "        <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">\n" +
                "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0<meta charset=\"UTF-8\">\n" +
                "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0<title>网页标题</title>\n" +
                "<style>\n" +
                "          img {\n" +
                "            width: 100%;\n" +
                "          }\n" +
                "        </style>" +
                "\u00a0 </head>\n" +
                "\u00a0 <body>" +
                    html +
                "\u00a0 </body>\n" +
                "</html>"
        // A null base URL gives the page no origin, so relative links in the fragment have nothing
        // to resolve against.
        mbvCommon.loadDataWithBaseURL(null, linkHtml, "text/html", "UTF-8", null)
    }

    /**
     * followType "1" records follow events and "2" records unfollow events. Any other value
     * records nothing but still sends the request.
     */
    internal fun updateFellow(
        activity: BaseActivity,
        id: String,
        followType: String,
        onUpdate:(String)->Unit
    ) {
        //用户关注/取消关注
        if (followType == "1") {
            // Only the follow events carry the detail-page source; the unfollow events send just
            // the id.
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "UGC详情页", eventId = id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "UGC详情页", "event_id" to id))
        } else if (followType == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to id))
        }
        // Sends updateFollower(id, followType) through the activity. The first closure receives
        // followType, the activity and onUpdate, and the other two are passed as singleton
        // objects.
        activity.httpRequest(
            activity.apiStores.updateFollower(id, followType),
            ViewPointDetailComponentThirdArticalUpdateFellowClosure(followType, activity, onUpdate),
            ViewPointDetailComponentThirdArticalUpdateFellowClosure2,
            ViewPointDetailComponentThirdArticalUpdateFellowClosure3
        )
    }
}
