/*
 * Toggles the like on a dynamic item when its like control is tapped. After the click throttle and
 * the guest check, it logs two analytics events and sends updateLike. Only when that request
 * succeeds does it flip had_like and redraw the count and icon in itemView. The host's activity
 * must be a BaseActivity, because the request goes through that cast.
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

class LikeClickListener4(
    private val  itemView : View,
    private val host: NewsItemViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Guests are sent to GuestModeActivity, and no event or request is made.
        if (UserController.isGuest()) {
            host.activityOf().startActivity<GuestModeActivity>()
            return
        }
        // When articles is null, the user id is sent as the text "null".
        EventTracker.trackEventDetailed("click", "ugcLikeClick", "赞的点击", source, "专栏文章", data.ugc_id.toString(), data.articles?.user_id.toString())
        val context = MyApp.instance().applicationContext
        EventTracker.logUmengEvent(context, "ugcLikeClick", mapOf(
                            "event_source" to source,
                            "event_type" to "专栏文章",
                            "event_ext" to data.ugc_id.toString(),
                            "event_id" to data.articles?.user_id.toString()
                    ))

        // This sends "1" when the item is not yet liked and "2" when it is already liked, based on
        // had_like as read before the request.
        val isCancel = if (data.had_like == 0) "1" else "2"
        (host.activityOf() as BaseActivity).httpRequest((host.activityOf() as BaseActivity).apiStores.updateLike("${data.ugc_id}", isCancel), {
            // Example: with had_like 0 and likes_num 4, the request sends "1". On success had_like
            // becomes 1, likes_num becomes 5, the text shows 5 and the icon switches to
            // ic_like_on.
            data.had_like = if (data.had_like == 0) 1 else 0
            // Counts above 10000 are shown as they are, without local adjustment
            if (data.likes_num > 10000) {
                itemView.findViewById<TextView>(R.id.tv_like).text = "${data.likes_num}"
            } else {
                data.likes_num += if (data.had_like == 0)  -1 else 1
                // A count of zero or less shows the label 点赞 instead of a number, as when a like
                // is removed at a count of 1.
                itemView.findViewById<TextView>(R.id.tv_like).text = if (data.likes_num > 0) "${data.likes_num}" else "点赞"
            }

            if (data.had_like == 0) {
                itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(host.activityOf(), R.drawable.ic_like_off))
            } else {
                itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(host.activityOf(), R.drawable.ic_like_on))
            }
        }, {
            // On failure no data or view changes, and only a toast is shown.
            host.activityOf().toastCenter("操作异常")
        })
    }
}
