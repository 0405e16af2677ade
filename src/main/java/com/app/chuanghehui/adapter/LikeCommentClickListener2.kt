/*
 * Handles a tap on a comment's like control. Rapid repeat taps and guest users are stopped first.
 * Otherwise it sends a like or unlike request. Only after the request succeeds does it flip the
 * comment's had_like flag, adjust like_num, and refresh the row's tv_like text and iv_like icon.
 * The endpoint depends on type: "7" uses updateLikeComment with the comment id, and any other
 * value uses updateLike with comment_ugc_id. The comment bean is changed in place, so other code
 * holding the same bean sees the new state.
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
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class LikeCommentClickListener2(private val itemView:View,private val holder:CommentAdapter.CommentViewHolder,
                                private val comment: DynamicCommentBean.CommentsBean,
                                private val type:String?,
                                private val onLiked:(DynamicCommentBean.CommentsBean)->Unit,
                                private val onError:(DynamicCommentBean.CommentsBean)->Unit,
                                private val onDone:(DynamicCommentBean.CommentsBean)->Unit
):View.OnClickListener{
  override fun onClick(p0: View) {
    // Drops rapid repeat taps before any request is sent.
    if (!AppUtils.isClickAllowed()) {
      return
    }
    // Guests are sent to GuestModeActivity and no request is made.
    if(UserController.isGuest()){
      holder.activity.startActivity<GuestModeActivity>()
      return
    }
    if (type=="7"){
      // Requests the opposite of the current state: had_like 0 sends "1", anything else sends "0".
      val info: String = if (comment.had_like ==0) "1" else  "0"
      (holder.activity as BaseActivity).httpRequest((holder.activity as BaseActivity).apiStores.updateLikeComment(comment.id.toString(),info),{
        // The flag is flipped first so that the count step below reads the new state.
        comment.had_like=if(comment.had_like ==0) 1 else 0
        // Counts above 10000 are only redisplayed, never incremented or decremented.
        if(comment.like_num>10000){
          itemView.findViewById<TextView>(R.id.tv_like).text = comment.like_num.toString()
        }else{
          // Example: like_num 3 with had_like now 1 becomes 4. Unliking at 1 gives 0, and the
          // label falls back to the placeholder text.
          comment.like_num+=if (comment.had_like ==0) -1 else 1
          itemView.findViewById<TextView>(R.id.tv_like).text =if(comment.like_num>0) comment.like_num.toString() else "点赞"
        }
        // The icon follows the new flag: ic_dz when not liked, ic_dz5 when liked.
        if (comment.had_like ==0){
          itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity,R.drawable.ic_dz))
        }else{
          itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity,R.drawable.ic_dz5))
        }
      },DynamicCommentListAdapterItemViewHolderFillDataClosure1x1x2)
    }else {
      // Same toggle as above, but here unliking sends "2".
      val info: String = if (comment.had_like ==0) "1" else  "2"
      (holder.activity as BaseActivity).httpRequest((holder.activity as BaseActivity).apiStores.updateLike(comment.comment_ugc_id.toString(),info),{
        comment.had_like=if(comment.had_like ==0) 1 else 0
        if(comment.like_num>10000){
          itemView.findViewById<TextView>(R.id.tv_like).text = comment.like_num.toString()
        }else{
          comment.like_num+=if (comment.had_like ==0) -1 else 1
          itemView.findViewById<TextView>(R.id.tv_like).text =if(comment.like_num>0) comment.like_num.toString() else "点赞"
        }
        if (comment.had_like ==0){
          itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity,R.drawable.ic_dz))
        }else{
          itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity,R.drawable.ic_dz5))
        }
      },{
        // On failure only a centered toast is shown; the bean and the view stay unchanged.
        holder.activity.toastCenter("操作异常")
      })
    }

  }

}
