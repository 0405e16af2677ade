/*
 * Toggles the like on a recommended article from its feed card. Guests are sent to the guest-mode
 * screen. Signed-in users get the click logged to the tracker and Umeng, then an updateLike
 * request. On success, that request flips had_like, adjusts likes_num and redraws the count and
 * icon inside the passed view. A failed request only shows a toast and leaves the local state as
 * it was.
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

internal class LikeClickListener3(
    private val view: View,
    private val host: SocialNewsViewHolder,
    val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed().not()) return

        if (UserController.isGuest()) {
            host.activityOf().startActivity<GuestModeActivity>()
        } else {
            EventTracker.trackEventDetailed(action = "click", event = "ugcLikeClick", eventValue = "赞的点击", eventSource = source, eventType = "推荐文章", eventExt = dynamicData.ugc_id.toString(), eventId = dynamicData.third_articles?.user_id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcLikeClick", mapOf(
                    "event_source" to source,
                    "event_type" to "推荐文章",
                    "event_ext" to dynamicData.ugc_id.toString(),
                    "event_id" to dynamicData.third_articles?.user_id.toString()
                ))
            // Sends "1" when not yet liked and "2" when liked. This is read before the success
            // callback flips had_like.
            val likeStatus = if (dynamicData.had_like == 0) "1" else "2"
            (host.activityOf() as BaseActivity).httpRequest((host.activityOf() as BaseActivity).apiStores.updateLike(dynamicData.ugc_id.toString(), likeStatus), {
                // Local state changes only after the server accepts. Any had_like other than 0
                // becomes 0.
                dynamicData.had_like = if (dynamicData.had_like == 0) 1 else 0
                // Counts above 10000 are only redisplayed, never adjusted, so 10001 stays 10001
                // after a like or unlike.
                if (dynamicData.likes_num > 10000) {
                    view.findViewById<TextView>(R.id.tv_like).text = dynamicData.likes_num.toString()
                } else {
                    // had_like is already flipped here, so 0 means the user just unliked: 5
                    // becomes 4, while a new like takes 5 to 6.
                    dynamicData.likes_num = if (dynamicData.had_like == 0)
                        dynamicData.likes_num - 1
                    else
                        dynamicData.likes_num + 1
                    // A count of 0 or less shows the placeholder text instead of a number.
                    view.findViewById<TextView>(R.id.tv_like).text = if (dynamicData.likes_num > 0)
                        "${dynamicData.likes_num}"
                    else
                        "点赞"
                }
                // The icon follows the new state, using the score drawable for unliked and the
                // collect drawable for liked.
                if (dynamicData.had_like == 0) {
                    view.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(host.activityOf(), R.drawable.shape_icon_like_score))
                } else {
                    view.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(host.activityOf(), R.drawable.shape_icon_like_collect))
                }
            }, {
                // On failure had_like and likes_num keep their old values, so the next tap sends
                // the same status again.
                host.activityOf().toastCenter("操作异常")
            })
        }
    }
}
