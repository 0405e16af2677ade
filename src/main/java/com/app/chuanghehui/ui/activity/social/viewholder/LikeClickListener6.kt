/*
 * Toggles the like state of a dynamic item when its like button is tapped. After a click throttle
 * and a guest-mode check that sends guests to the guest activity, it logs the click to two
 * trackers and sends updateLike with a type taken from the current state. Only on success does it
 * flip had_like, adjust the count and redraw the text and icon inside rootView; on failure it
 * shows a toast.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class LikeClickListener6(private val rootView: View, private val holder: DynamicNewsViewHolder, private val data: NewsBean.Dynamic_data, private val eventSource: String, private val isHomePage: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuestMode()) {
            holder.activity.startActivity<GuestModeActivity>()
            return
        }
        val ugcId = data.ugc_id.toString()
        val userId = data.viewpoints?.let { it.user_id }.toString()
        EventTracker.trackEventDetailed(
            "click", "ugcLikeClick",
            "赞的点击", eventSource, "观点", ugcId, userId
        )
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcLikeClick", mapOf("event_source" to eventSource, "event_type" to "观点", "event_ext" to ugcId, "event_id" to userId))
        // had_like 0 means not yet liked, so type "1" asks to like and "2" to unlike.
        val type = if (data.had_like == 0) "1" else "2"
        (holder.activity as BaseActivity).httpRequest((holder.activity as BaseActivity).apiStores.updateLike(data.ugc_id.toString(), type), {
            data.had_like = if (data.had_like == 0) 1 else 0
            // Counts above 10000 are redisplayed as they are, without the local plus or minus one.
            if (data.likes_num > 10000) {
                rootView.findViewById<TextView>(R.id.tv_like).text = data.likes_num.toString()
            } else {
                // had_like has already been flipped here, so 5 likes becomes 6 after liking, and a
                // drop to 0 shows the placeholder text instead of a number.
                data.likes_num = data.likes_num + if (data.had_like == 0) -1 else 1
                rootView.findViewById<TextView>(R.id.tv_like).text = if (data.likes_num > 0) data.likes_num.toString() else "点赞"
            }
            if (data.had_like == 0) {
                rootView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_zan_no))
            } else {
                rootView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.drawable.ic_zan))
            }
        }, {
            holder.activity.toastCenter("操作异常")
        })
    }

}
