/*
 * Toggles the like on a detail entry. Guests are sent to the guest-mode screen. Other users have
 * the tap tracked and the new state sent to updateLike. On success the bean's like flag and count
 * are updated locally and the count text and icon redrawn; a failure shows a toast.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity

class LikeClickListener(
    private val activity: ArticleDetailActivity,
    private val bean: ViewPointDetailBean
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return

        if (UserController.isGuestMode()) {
            activity.startActivity(Intent(activity, GuestModeActivity::class.java))
            return
        }

        EventTracker.trackEventDetailed(
            "click",
            "ugcCommentClick",
            "评论的点击",
            "UGC详情页",
            "专栏文章",
            activity.ugcId,
            activity.userId.toString()
        )
        MyApp.instance().applicationContext.let {
            EventTracker.logUmengEvent(it, "ugcCommentClick", mapOf(
                    "event_source" to "UGC详情页",
                    "event_type" to "专栏文章",
                    "event_ext" to activity.ugcId.toString(),
                    "event_id" to activity.userId.toString()
                ))
        }

        // Sends "1" when had_like is 0, and "2" otherwise, including when content or had_like is
        // null.
        val status = if (bean.content?.had_like == 0) "1" else "2"

        activity.httpRequest(
            activity.apiStores.updateLike(activity.ugcId, status),
            {
                // The flag is flipped first, and the count and icon below read the new value; for
                // example, 0 becomes 1, so the count rises by one and ic_like_on is shown.
                bean.content?.let {
                    it.had_like = if (it.had_like == 0) 1 else 0
                }

                // Counts above 10000 are displayed as they are, without adding or subtracting; the
                // !! throws if content or like_num is null.
                if (bean.content?.like_num!! > 10000) {
                    activity.findViewById<TextView>(R.id.tv_like).text = "${bean.content?.like_num}"
                } else {
                    bean.content?.let {
                        // Because had_like is already flipped, a new like adds one and an unlike
                        // subtracts one: 5 becomes 6, or 5 becomes 4.
                        it.like_num = it.like_num!! + if (it.had_like == 0) -1 else 1
                    }
                    // A count of zero or below shows "点赞" instead of a number.
                    activity.findViewById<TextView>(R.id.tv_like).text =
                        if (bean.content?.like_num!! > 0) "${bean.content?.like_num}" else "点赞"
                }

                if (bean.content?.had_like == 0) {
                    activity.findViewById<ImageView>(R.id.iv_like).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_like_off)
                    )
                } else {
                    activity.findViewById<ImageView>(R.id.iv_like).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_like_on)
                    )
                }
            },
            {
                // On failure the bean and views keep their previous state.
                activity.toastCenter("操作异常")
            }
        )
    }
}
