/*
 * Toggles the like on the article detail page. After a click guard and a guest check, it logs
 * tracking events and sends updateLike. On success it flips had_like, adjusts like_num and redraws
 * the count and icon. The bean changes only on success, so a failed request only shows a toast.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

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
import org.jetbrains.anko.startActivity

/**
 * 点赞点击：切换点赞状态并刷新点赞数与图标
 */
internal class LikeClickListener2(
    private val activity: ThirdArticleDetailActivity,
    private val viewPoint: ViewPointDetailBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks the guard drops return here, before any tracking or request.
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // Guests go to the guest-mode screen instead, with no tracking and no request.
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        EventTracker.trackEventDetailed(
            "click",
            "ugcCommentClick",
            "评论的点击",
            "UGC详情页",
            "推荐文章",
            activity.ugcId,
            activity.userId.toString()
        )
        EventTracker.logUmengEvent(MyApp.getInstance().applicationContext, "ugcCommentClick", mapOf(
                Pair("event_source", "UGC详情页"),
                Pair("event_type", "推荐文章"),
                Pair("event_ext", activity.ugcId.toString()),
                Pair("event_id", activity.userId.toString())
            ))
        // A had_like of 0 sends "1"; any other value, including a null content, sends "2".
        val uptype = if (viewPoint.content?.had_like == 0) "1" else "2"
        activity.httpRequest(
            activity.apiStores.updateLike(activity.ugcId, uptype),
            {
                // Flips the flag: 0 becomes 1, and any other value becomes 0.
                viewPoint.content?.let { it.had_like = if (viewPoint.content?.had_like == 0) 1 else 0 }
                // content and like_num must be non-null here, as !! requires; a count above 10000
                // is shown unchanged, without adding or removing one.
                if (viewPoint.content?.like_num!! > 10000) {
                    activity.findViewById<TextView>(R.id.tv_like).text = "${viewPoint.content?.like_num}"
                } else {
                    // Uses the already flipped flag: a new like turns 5 into 6, and an unlike
                    // turns 5 into 4.
                    viewPoint.content?.let { it.like_num = viewPoint.content?.like_num!! + if (viewPoint.content?.had_like == 0) -1 else 1 }
                    // A count of zero or less shows the placeholder text instead of a number.
                    activity.findViewById<TextView>(R.id.tv_like).text =
                        if (viewPoint.content?.like_num!! > 0) "${viewPoint.content?.like_num}" else "点赞"
                }

                if (viewPoint.content?.had_like == 0) {
                    activity.findViewById<ImageView>(R.id.iv_like)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, R.drawable.icon_dianzan_article
                            )
                        )
                } else {
                    activity.findViewById<ImageView>(R.id.iv_like)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, R.drawable.icon_dianzan_article_liked
                            )
                        )
                }
            },
            {
                activity.toastCenter("操作异常")
            }
        )
    }
}
