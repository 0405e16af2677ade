/*
 * Toggles a like on a feed post through the server and, only after the request succeeds, updates
 * the post data and the row's count text and icon. Guests are sent to the guest-mode screen
 * instead, and rapid repeat clicks are dropped by the shared rate check.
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

internal class LikeClickListener(private val itemView: View, private val holder: NewsViewHolder, private val data: NewsBean.Dynamic_data, private val baseSource: String, private val flag: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuest()) {
            holder.getActivity().startActivity<GuestModeActivity>()
            return
        }
        // had_like 0 (not liked) sends "1" to like; any other value sends "2" to cancel.
        val supportOrCancel = if (data.had_like == 0) "1" else "2"
        (holder.getActivity() as BaseActivity).httpRequest((holder.getActivity() as BaseActivity).apiStores.updateLike(data.ugc_id.toString(), supportOrCancel), {
            // The local flag flips only in the success callback, so a failed request leaves data
            // and views as they were.
            data.apply {
                this.had_like = if (this.had_like == 0) 1 else 0
            }
            // Above 10000 the stored count is left as it is and only redrawn, so a post at 10001
            // still shows 10001 after a like or unlike.
            if (data.likes_num > 10000) {
                itemView.findViewById<TextView>(R.id.tv_like).text = data.likes_num.toString()
            } else {
                // had_like has already flipped: a new like adds 1, an unlike subtracts 1. Unliking
                // a post at 1 gives 0, which shows the "点赞" placeholder instead of a number.
                data.likes_num = data.likes_num + if (data.had_like == 0) -1 else 1
                itemView.findViewById<TextView>(R.id.tv_like).text = if (data.likes_num > 0) data.likes_num.toString() else "点赞"
            }
            // The icon follows the flipped flag: unliked shows the plain icon, liked shows the
            // filled one.
            if (data.had_like == 0) itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.getActivity(), R.mipmap.dynamic_icon_like)) else itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.getActivity(), R.mipmap.dynamic_icon_liked))
        }, {
            holder.getActivity().toastCenter("操作异常")
        })
    }
}
