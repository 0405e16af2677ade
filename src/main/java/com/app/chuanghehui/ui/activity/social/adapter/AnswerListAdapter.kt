/*
 * Shows a list of answers, each row with its author's avatar, name, company and job, follow
 * buttons, answer text, like control, image grid and an optional nested list of featured comments.
 * The adapter takes three click callbacks in its constructor and passes them into each row's
 * bindData on every bind, so the hosting screen decides what header, content and follow clicks do.
 * Liking is handled inside the row: it calls updateLike through the context, which must be a
 * BaseActivity, and only changes the bean's had_like and likes_num once the request succeeds.
 * Because the bean is changed in place, a later rebind of the row shows the new like state.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.loader.GlideImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.NineGridViewClickAdapter
import org.jetbrains.anko.startActivity

class AnswerListAdapter(context: Context, private val onHeaderItemClick: (item: QuestionListAnswerBean.AnswerListBean) -> Unit,
                        private val onCommentItemClick: (item: QuestionListAnswerBean.AnswerListBean) -> Unit,
                        private val onFellowItemClick: (item: QuestionListAnswerBean.AnswerListBean, st: String) -> Unit) : BaseRecyclerAdapter<QuestionListAnswerBean.AnswerListBean>(context) {
    /**
     * Wraps one inflated item_answer_list row and looks up every child view by id each time it
     * binds.
     */
    class AnswerViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Fills every child view from itemData and resets each listener, so a recycled row keeps
         * nothing from the bean it showed before.
         */
        fun bindData(itemData: QuestionListAnswerBean.AnswerListBean, onHeaderItemClick: (item: QuestionListAnswerBean.AnswerListBean) -> Unit,
                     onCommentItemClick: (item: QuestionListAnswerBean.AnswerListBean) -> Unit,onFellowItemClick: (item: QuestionListAnswerBean.AnswerListBean, st: String) -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_username).text = itemData.user_info?.nick_name.toString()
            itemData.let {
                val span = it.answer.content
                span?.let {
                    // An is_star of 0 renders friend mention spans only, and any other value uses
                    // the rich-text renderer that also places images, both at text size 19f in the
                    // feeds tag color.
                    if (itemData.answer.is_star == 0) {
                        SpanHelper.setFriendSpans(context, span.content, span.friends, itemView.findViewById<TextView>(R.id.tv_content), ContextCompat.getColor(context, R.color.color_feeds_tag), 19f)
                    }else{
                        SpanHelper.setRichTextWithImages(context, span.content, span.friends, itemView.findViewById<TextView>(R.id.tv_content), ContextCompat.getColor(context, R.color.color_feeds_tag), 19f)
                    }
                }
            }
            // A "｜" separator is inserted only when both company and job are non-empty; otherwise
            // the two values are joined directly.
            if(itemData.user_info.company.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_company_job).text = "${itemData.user_info.company}" + "${itemData.user_info.job}"
            }else{
                if(itemData.user_info.job.isNullOrEmpty()){
                    itemView.findViewById<TextView>(R.id.tv_company_job).text = "${itemData.user_info.company}" + "${itemData.user_info.job}"
                }else{
                    itemView.findViewById<TextView>(R.id.tv_company_job).text = "${itemData.user_info.company}" + "｜${itemData.user_info.job}"
                }
            }
            // The follow buttons appear only for a non-friend who is not the logged-in user; the
            // ids are compared as strings, so a null user_info gives "null" for that side.
            if(itemData.user_info?.is_friend == 0 && UserController.getLoginInfo().user.id != itemData.user_info?.id.toString()) {
                // An is_fans of 0 shows tv_fellowed, and any other value shows tv_friend instead,
                // so at most one of the two is visible.
                if(itemData.user_info?.is_fans == 0){
                    itemView.findViewById<TextView>(R.id.tv_fellowed).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_friend).visibility = View.GONE
                }else{
                    itemView.findViewById<TextView>(R.id.tv_fellowed).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_friend).visibility = View.VISIBLE
                }
            }else{
                itemView.findViewById<TextView>(R.id.tv_fellowed).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_friend).visibility = View.GONE
            }
            // The second argument tells the callback which button was tapped: "2" for tv_fellowed,
            // "1" for tv_friend.
            itemView.findViewById<TextView>(R.id.tv_fellowed).setOnClickListener {
                onFellowItemClick(itemData, "2")
            }
            itemView.findViewById<TextView>(R.id.tv_friend).setOnClickListener {
                onFellowItemClick(itemData, "1")
            }
            if (itemData.answer.had_like == 0) {
                itemView.findViewById<ImageView>(R.id.iv_like1).setImageResource(R.mipmap.ic_like_click)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_like1).setImageResource(R.mipmap.ic_like_active)
            }
            // Counts above 10000 are shown as the raw number; otherwise a count of 0 or less shows
            // the placeholder label instead of a number.
            if(itemData.answer.likes_num > 10000){
                itemView.findViewById<TextView>(R.id.tv_like1).text = itemData.answer.likes_num.toString()
            }else{
                itemView.findViewById<TextView>(R.id.tv_like1).text = if (itemData.answer.likes_num > 0) itemData.answer.likes_num.toString() else "点赞"
            }
            // The like handler skips taps rejected by AppUtils.isClickAllowed and sends guests to
            // GuestModeActivity without making a request.
            itemView.findViewById<ImageView>(R.id.iv_like1).setOnClickListener { v ->
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                if (UserController.isGuestMode()) {
                    context.startActivity<GuestModeActivity>()
                    return@setOnClickListener
                }
                // Sends "1" to like when the answer is not yet liked and "2" to undo it, based on
                // the state before the tap.
                val showCommentPost = if (itemData.answer.had_like == 0) "1" else "2"
                (context as BaseActivity).httpRequest((context as BaseActivity).apiStores.updateLike(itemData.answer.ugc_id.toString(), showCommentPost), {

                    // The flag is flipped only inside the success callback, so a failed request
                    // leaves both the icon and the count as they were.
                    itemData.answer.had_like = if(itemData.answer.had_like == 0) 1 else 0
                    // Above 10000 the stored count is not changed on toggle; otherwise it moves by
                    // one, e.g. 5 with had_like going 0 to 1 becomes 6, and undoing a single like
                    // from 1 drops to 0 and shows the placeholder label.
                    if (itemData.answer.likes_num > 10000) {
                        itemView.findViewById<TextView>(R.id.tv_like1).text = itemData.answer.likes_num.toString()
                    }else{
                        itemData.answer.likes_num = itemData.answer.likes_num + if (itemData.answer.had_like == 0) -1 else 1
                        itemView.findViewById<TextView>(R.id.tv_like1).text = if (itemData.answer.likes_num > 0) itemData.answer.likes_num.toString() else "点赞"
                    }
                    if (itemData.answer.had_like == 0) {
                        itemView.findViewById<ImageView>(R.id.iv_like1).setImageResource(R.mipmap.ic_like_click)
                    } else {
                        itemView.findViewById<ImageView>(R.id.iv_like1).setImageResource(R.mipmap.ic_like_active)
                    }
                }, {
                    context.toastCenter("操作异常")
                })

            }
            Glide.with(context).load(itemData.user_info.avatar).apply(RequestOptions.circleCropTransform()).into(itemView.findViewById<ImageView>(R.id.iv_header))
            itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener {
                onHeaderItemClick(itemData)
            }
            itemView.findViewById<TextView>(R.id.tv_content).setOnClickListener {
                onCommentItemClick(itemData)
            }
            // The "view all" label appears only for more than two comments; e.g. 5 shows it with 5
            // in the text, while 2 hides it.
            if (itemData.answer.all_comment_num <= 2) {
                itemView.findViewById<TextView>(R.id.tv_comment_num).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tv_comment_num).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_comment_num).text = "查看全部" + itemData.answer.all_comment_num + "条评论"
            }
            // Tapping anywhere on the row opens comments, the same as tapping the content text.
            itemView.setOnClickListener {
                onCommentItemClick(itemData)
            }
            val view = itemView.findViewById<NineGridView>(R.id.nineGrid)
            bindImages(itemData, view)
            // A new CommentAdapter is built on every bind; its first callback opens a profile for
            // the tapped comment's author, and its second callback does nothing.
            val adpter = CommentAdapter(context, {
                itemData ->
                EventTracker.trackEventDetailed("click","homepageView","个人主页的访问","评论",null,null,itemData.user_info?.id.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论",
                                "event_id" to itemData.user_info?.id.toString()))
                val mUserId = UserController.getLoginInfo().user.id
                // When the comment author is the logged-in user, their own PersonalPageActivity
                // opens; anyone else opens OtherPersonalPageActivity with that author's id.
                if (itemData.user_info?.id.toString() == mUserId) {
                    context.startActivity<PersonalPageActivity>("user_id" to mUserId)
                } else {
                    context.startActivity<OtherPersonalPageActivity>("user_id" to itemData.user_info?.id.toString())
                }
            }, { _ ->
            })
            initLinearVertical(itemView.findViewById<RecyclerView>(R.id.WdfRecyclerView), context, adpter)
            // Fixed size lets the nested list skip relayout of its parent when its items change,
            // and the next line turns off the cross-fade that SimpleItemAnimator plays on item
            // changes.
            itemView.findViewById<RecyclerView>(R.id.WdfRecyclerView).setHasFixedSize(true)
            (itemView.findViewById<RecyclerView>(R.id.WdfRecyclerView).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            // With no wonderful_comment the whole featured block is hidden; otherwise the nested
            // adapter is emptied and then filled with that comment data.
            if(itemData.wonderful_comment == null){
                itemView.findViewById<LinearLayout>(R.id.ll_wonderful).visibility = View.GONE
            }else{
                itemView.findViewById<LinearLayout>(R.id.ll_wonderful).visibility = View.VISIBLE
                adpter.clear()
                adpter.addData(itemData?.wonderful_comment)
            }
        }

        /**
         * Hides the grid when the answer has no images; otherwise builds one ImageInfo per URL in
         * list order and hands them to a click adapter that can open the full-size image.
         */
        private fun bindImages(bean: QuestionListAnswerBean.AnswerListBean, view: NineGridView) {
            NineGridView.setImageLoader(GlideImageLoader())
            if (bean.answer?.images.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            val imageInfo = ArrayList<ImageInfo>()
            for (i in bean.answer?.images!!.indices) {
                val info = ImageInfo()
                // thumbnails are served as 400x400 crops by the image host
                info.setThumbnailUrl(bean.answer?.images!![i] + "?x-oss-process=image/resize,m_fill,h_400,w_400/rotate,0")
                info.setBigImageUrl(bean.answer?.images!![i])
                imageInfo.add(info)
            }
            // A single image is drawn at 207dp, converted to pixels for this context's screen
            // density.
            view!!.setSingleImageSize(dp2px(context, 207f))
            NineGridView.setImageLoader(GlideImageLoader())
            view!!.setAdapter(NineGridViewClickAdapter(context, imageInfo))
        }
    }

    /**
     * Every row uses the same item_answer_list layout, matching the single view type below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnswerViewHolder(inflater.inflate(R.layout.item_answer_list, parent, false))
    }

    override fun getItemCount(): Int {
        // Throws if data has not been set, since the list is force-unwrapped.
        return data!!.size
    }

    /**
     * The safe cast means a holder of any other type is left unbound instead of raising an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AnswerViewHolder)?.bindData(data!![position],onHeaderItemClick,onCommentItemClick,onFellowItemClick)
    }

    /**
     * Returns one constant type, so all rows share one recycling pool.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

}
