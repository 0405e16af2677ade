/*
 * Toggles the like on a feed post. Guests are sent to GuestModeActivity; everyone else sends
 * updateLike and, only once the request succeeds, flips the local had_like flag and repaints the
 * count and thumb icon inside itemView. Because the model changes only in the success lambda, a
 * failed request leaves model and view as they were and just shows a toast.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class LikeClickListener2(
    private val itemView: View,
    private val holder: NewsDynamicViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val isOwnPost: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        if (UserController.isGuest()) {
            // 游客模式
            holder.activity.startActivity<GuestModeActivity>()
            return
        }

        // The status comes from the state before the tap: had_like 0 sends "1", any other value
        // sends "2".
        val status = if (dynamicData.had_like == 0) {
            "1"
        } else {
            "2"
        }
        (holder.activity as BaseActivity).httpRequest(
            (holder.activity as BaseActivity).apiStores.updateLike(dynamicData.ugc_id.toString(), status),
            {
                // Flip first, because the count and icon below are derived from the new value.
                if (dynamicData.had_like == 0) {
                    dynamicData.had_like = 1
                } else {
                    dynamicData.had_like = 0
                }
                // Above 10000 the count is left as it is and only redisplayed. Otherwise, liking
                // with likes_num 5 gives 6 and the text "6", while unliking with likes_num 1 gives
                // 0; a count of 0 or less shows "点赞".
                if (dynamicData.likes_num > 10000) {
                    (itemView.findViewById(R.id.tv_like) as TextView).text =
                        dynamicData.likes_num.toString()
                } else {
                    dynamicData.likes_num += (if (dynamicData.had_like == 0) -1 else 1)
                    (itemView.findViewById(R.id.tv_like) as TextView).text =
                        if (dynamicData.likes_num > 0) dynamicData.likes_num.toString() else "点赞"
                }
                if (dynamicData.had_like == 0) {
                    (itemView.findViewById(R.id.iv_like) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(holder.activity, R.drawable.icon_thumb_up_default)
                    )
                } else {
                    (itemView.findViewById(R.id.iv_like) as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(holder.activity, R.drawable.icon_thumb_up_press)
                    )
                }
            }, {
                holder.activity.toastCenter("操作异常")
            })
    }
}
