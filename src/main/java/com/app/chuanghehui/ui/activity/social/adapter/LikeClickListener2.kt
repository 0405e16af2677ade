/*
 * Handles a tap on a comment's like control. Rapid repeat taps are ignored, and guests are sent to
 * the guest-mode screen. Otherwise a like toggle request goes through the hosting BaseActivity. On
 * success the bean's had_like and like_num are updated and the count and icon in itemView are
 * redrawn; on failure a toast is shown.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class LikeClickListener2(private val itemView: View, private val holder: CommentAdapter.CommentViewHolder,
                         private val bean: QuestionListAnswerBean.AnswerListBean.WonderfulCommentBean, private val callback: (QuestionListAnswerBean.AnswerListBean.WonderfulCommentBean) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // holder.activity must be a BaseActivity, because it is cast to one to send the request.
        if (!UserController.isGuestMode()) {
            // The request value comes from the state before the toggle: "1" when had_like is 0,
            // "2" otherwise.
            val showCommentPost = if (bean.had_like == 0) "1" else "2"
            (holder.activity as BaseActivity).httpRequest((holder.activity as BaseActivity).apiStores.updateLike(bean.comment_ugc_id.toString(), showCommentPost), {
                // The flag flips only after the server reports success, so a failed request leaves
                // the bean unchanged.
                bean.had_like = if(bean.had_like == 0) 1 else 0
                // Counts above 10000 are shown without adjustment; for example, 10001 stays 10001
                // after liking or unliking.
                if (bean.like_num > 10000) {
                    itemView.findViewById<TextView>(R.id.tv_like).text = bean.like_num.toString()
                }else{
                    // This uses the already-flipped had_like: unliking from 5 gives 4 and liking
                    // gives 6. A count of 0 shows the text label instead of a number.
                    bean.like_num = bean.like_num + if (bean.had_like == 0) -1 else 1
                    itemView.findViewById<TextView>(R.id.tv_like).text = if (bean.like_num > 0) bean.like_num.toString() else "点赞"
                }
                // After the toggle, had_like 0 shows ic_like_click and had_like 1 shows
                // ic_like_active.
                if (bean.had_like == 0) {
                    itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable( ContextCompat.getDrawable(holder.activity, R.mipmap.ic_like_click))
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable( ContextCompat.getDrawable(holder.activity, R.mipmap.ic_like_active))
                }
            }, {
                holder.activity.toastCenter("操作异常")
            })
        } else {
            holder.activity.startActivity<GuestModeActivity>()
        }
    }

}
