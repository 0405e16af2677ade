/*
 * Toggles the like on an exercise item. Guests are sent to GuestModeActivity; other users are
 * tracked, the new like state is sent to the server, and the response lambda then updates the
 * item's like flag, count and heart icon together.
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
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class LikeClickListener5(val view: View, private val holder: NewsViewHolder2, private val data: NewsBean.Dynamic_data, private val source: String, private val editable: Boolean) : View.OnClickListener {

  override fun onClick(v: View?) {
    // Returns before any tracking or request when ClickGuard refuses the tap.
    if (!AppUtils.ClickGuard.isClickAllowed()) {
      return
    }
    if (UserController.isGuestMode()) {
      holder.activity.startActivity<GuestModeActivity>()
    } else {
      EventTracker.trackEventDetailed("click", "ugcLikeClick", "赞的点击", source, "观点", "${data.ugc_id}", "${data.exercise?.user_id}")
      EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcLikeClick", mapOf("event_source" to source,
          "event_type" to "观点", "event_ext" to "${data.ugc_id}", "event_id" to "${data.exercise?.user_id}"))
      // The requested state is the opposite of the current flag: 0 asks for 1, and any other value
      // asks for 0.
      val like = if (0.equals(data.had_like)) {
        1
      } else {
        0
      }
      (holder.activity as BaseActivity).apply {
        httpRequest(apiStores.updateLikeExercise(data.exercise?.id.toString(), "$like"), { _ ->
          data.had_like = if (0.equals(data.had_like)) {
            1
          } else {
            0
          }
          // counts above 10000 are shown without local adjustment
          if (data.likes_num > 10000) {
            view.findViewById<TextView>(R.id.tv_like).setText("${data.likes_num}")
          } else {
            // Example: if had_like is now 1 and likes_num is 5, the count becomes 6. Unliking from
            // 1 gives 0, so the label falls back to 点赞.
            data.likes_num += if (0.equals(data.had_like)) {
              -1
            } else {
              1
            }
            view.findViewById<TextView>(R.id.tv_like).setText(if (data.likes_num > 0) "${data.likes_num}" else "点赞")
          }
          if (0.equals(data.had_like)) {
            view.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.mipmap.ic_heart_nor))
          } else {
            view.findViewById<ImageView>(R.id.iv_like).setImageDrawable(ContextCompat.getDrawable(holder.activity, R.mipmap.ic_heart_pre))
          }
        }, ExerciseCommentHolderFillInDataClosure1x8x2)
      }

    }
  }
}
