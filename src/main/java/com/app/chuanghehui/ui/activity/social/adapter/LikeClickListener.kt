/*
 * Toggles the like on one answer when its like control is tapped. After a click check and a guest
 * redirect, it sends the request through the hosting BaseActivity. Only on success does it flip
 * had_like, adjust likes_num and redraw the count and icon found in itemView. On failure it shows
 * a toast and leaves the bean unchanged. The activity held by activityHolder must be a
 * BaseActivity, or the cast throws.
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

internal class LikeClickListener(private val itemView: View,
                                 private val activityHolder: AnswerListAdapter.AnswerViewHolder,
                                 private val answerBean: QuestionListAnswerBean.AnswerListBean,
                                 private val onFinished : (Any?,Any?)->Unit,
                                private val onError: (Any?)->Unit,
                                private val onComplete: (Any?)->Unit): View.OnClickListener {
    override fun onClick(v: View?) {

        // When AppUtils.isClickAllowed is false, the tap returns with no request and no UI change.
        if(!AppUtils.isClickAllowed()){
            return
        }

        // Guests are sent to GuestModeActivity and no request is made.
        if(UserController.isGuestMode()){
            activityHolder.activity.startActivity<GuestModeActivity>()
            return
        }
        // "1" likes the answer, "2" takes the like back
        val praise = if (answerBean.answer.had_like == 0)
            "1"
        else
            "2"
        (activityHolder.activity as BaseActivity).httpRequest((activityHolder.activity as BaseActivity).apiStores.updateLike( answerBean.answer.ugc_id.toString(), praise), success = { it ->
            answerBean.answer.had_like = if (answerBean.answer.had_like == 0)
                1
            else
                0
            if (answerBean.answer.likes_num > 10000) {
                // Above 10000 the stored count is never adjusted, so 10001 still shows 10001 after
                // a like or an unlike.
                itemView.findViewById<TextView>(R.id.tv_like1).text = answerBean.answer.likes_num.toString()
            } else {
                // had_like has already been flipped at this point, so 0 means the like was just
                // removed. For example, 5 becomes 4 on an unlike and 6 on a like.
                answerBean.answer.likes_num = answerBean.answer.likes_num + if (answerBean.answer.had_like == 0)
                    -1
                else
                    1
                // A count of 0 or less shows the fixed label instead of a number.
                itemView.findViewById<TextView>(R.id.tv_like1).text = if (answerBean.answer.likes_num > 0) answerBean.answer.likes_num.toString() else "点赞"
            }
            if (answerBean.answer.had_like == 0) {
                itemView.findViewById<ImageView>(R.id.iv_like1).setImageDrawable(ContextCompat.getDrawable(activityHolder.activity, R.drawable.ic_like_off))
            } else {
                itemView.findViewById<ImageView>(R.id.iv_like1).setImageDrawable(ContextCompat.getDrawable(activityHolder.activity, R.drawable.ic_like_on))
            }

        }, error = {
            activityHolder.activity.toastCenter("操作异常")
        })
    }
}
