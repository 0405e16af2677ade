/*
 * Toggles the like on a highlighted comment. After the click guard and a guest-mode check, it
 * sends a like or unlike request through the hosting BaseActivity. On success it flips had_like,
 * adjusts like_num, and refreshes the count text and like icon inside itemView. The type decides
 * which endpoint and status codes are used.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/*点赞的Listener*/
internal class LikeClickListener(
    private val itemView: View,
    private val holder: WonderfulCommentAdapter.ItemViewHolder,
    private val comment: ViewPointDetailBean.ContentBean.WonderfulCommentBean,
    private val type: String,
    private val onLikeChanged: (comment: Any) -> Unit,
    private val onLikeFailed: (comment: Any) -> Unit,
    private val onLikeDone: (comment: Any) -> Unit): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // Guests are sent to GuestModeActivity and no request is made.
        if (UserController.isGuestMode()) {
            holder.activity.startActivity<GuestModeActivity>()
            return
        }
        // Type "7" uses updateLikeComment keyed by comment id, with "1" to like and "0" to unlike.
        // Other types use updateLike keyed by comment_ugc_id, with "1" to like and "2" to unlike.
        if (type == "7"){
            val likeStatus = if (comment.had_like != 0) "0" else "1"
            (holder.activity as BaseActivity).httpRequest((holder.activity as BaseActivity).apiStores.updateLikeComment(comment.id.toString(),likeStatus),
                {
                    // had_like changes only after the request succeeds, so the bean and the view
                    // change together.
                    comment.had_like = if (comment.had_like ==0) 1 else 0
                    // Counts above 10000 are shown unchanged. For example, 12000 stays 12000,
                    // while 5 becomes 6 on like or 4 on unlike.
                    if (comment.like_num > 10000){
                        itemView.findViewById<TextView>(R.id.tv_like).text = comment.like_num.toString()
                    }else{
                        comment.like_num = comment.like_num + (if (comment.had_like  == 0) -1 else 1)
                        // A count of 0 or below shows the text "点赞" instead of a number.
                        itemView.findViewById<TextView>(R.id.tv_like).text = if (comment.like_num > 0) comment.like_num.toString() else "点赞"
                    }
                    // The icon follows the new had_like: 0 gets the plain drawable, anything else
                    // the liked one.
                    if (comment.had_like == 0) itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_like_view_comment)) else itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_like_view_comment_liked))
                }, WonderfulListAdapterItemViewHolderFillDataClosure1x1x2)
        }else{
            val likeStatus = if (comment.had_like != 0) "2" else "1"
            (holder.activity as BaseActivity).httpRequest((holder.activity as BaseActivity).apiStores.updateLike(comment.comment_ugc_id.toString(),likeStatus),
                {
                    comment.had_like = if (comment.had_like ==0) 1 else 0
                    if (comment.like_num > 10000){
                        itemView.findViewById<TextView>(R.id.tv_like).text = comment.like_num.toString()
                    }else{
                        comment.like_num = comment.like_num + (if (comment.had_like  == 0) -1 else 1)
                        itemView.findViewById<TextView>(R.id.tv_like).text = if (comment.like_num > 0) comment.like_num.toString() else "点赞"
                    }
                    if (comment.had_like == 0) itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_like_view_comment)) else itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_like_view_comment_liked))
                },{
                    // On failure the bean and view are left unchanged and a centred toast reports
                    // the error.
                    holder.activity.toastCenter("操作异常")
                }
            )
        }
    }
}
