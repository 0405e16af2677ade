/*
 * Toggles the like state of an exercise's view point. After the click check and a guest check, it
 * logs the click and sends the server the opposite of the current like state. Only the success
 * callback changes anything: it flips had_like in the bean, adjusts the count and refreshes the
 * count text and icon. The failure callback is empty, so a failed request leaves both the bean and
 * the screen as they were.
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
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class LikeToggleClickListener(private val activity: ExerciseDetailActivity,
                                       private val bean: ViewPointDetailBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed) {
            return
        }
        // Guests are sent to the guest mode screen, and no request is made for them.
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        EventTracker.trackEventDetailed("click", "ugcCommentClick", "评论的点击",
                "UGC详情页", "观点", activity.ugcId, activity.userId.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcCommentClick", mapOf("event_source" to "UGC详情页",
                        "event_type" to "观点",
                        "event_ext" to activity.ugcId.toString(),
                        "event_id" to activity.userId.toString()))
        var operate = "1"
        // had_like 0 means not liked, so "1" asks to like; any other value, including a null
        // content, sends "0".
        if (bean.content?.had_like == 0) {
            operate = "1"
        } else {
            operate = "0"
        }
        activity.httpRequest(activity.apiStores.updateLikeExercise(bean.content?.id.toString(), operate), {
            // The flip comes first so the count step and icon below read the new state.
            if (bean.content != null) {
                bean.content?.had_like = if (bean.content?.had_like == 0) 1 else 0
            }
            // Counts above 10000 are shown unchanged with no ±1 step, so 10001 stays 10001 after a
            // like.
            if (bean.content?.like_num!! > 10000) {
                activity.findViewById<TextView>(R.id.tv_like).text = bean.content?.like_num.toString()
            } else {
                if (bean.content != null) {
                    // After the flip, had_like 1 means a like was just added (5 becomes 6) and 0
                    // means it was removed (6 becomes 5).
                    bean.content?.like_num = bean.content?.like_num!! + if (bean.content?.had_like == 0) -1 else 1
                }
                // A count of zero or less shows the placeholder text instead of a number.
                activity.findViewById<TextView>(R.id.tv_like).text = if (bean.content?.like_num!! > 0) bean.content?.like_num.toString() else "点赞"
            }
            if (bean.content?.had_like == 0) {
                // not liked icon
                activity.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_like_off))
            } else {
                // liked icon
                activity.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_like_on))
            }
        }, {

        })
    }
}
