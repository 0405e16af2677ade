/*
 * Follows the owner of a check-in card: it finds tv_fellowed inside the captured view and passes
 * it, exercise.user_id and "1" to the holder's updateFollow.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewsBean

/**
 * 打卡卡片关注用户点击
 */
internal class ExerciseFollowClickListener(
        private val view: View,
        private val holder: NewsViewHolder2,
        private val dynamicData: NewsBean.Dynamic_data?,
        private val source: String,
        private val fromPersonalPage: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 增加关注
        val view = view.findViewById<AppCompatTextView>(R.id.tv_fellowed)
        // If dynamicData or exercise is null, the id sent is the text "null".
        holder.updateFollow(view, "${dynamicData?.exercise?.user_id}", "1")
    }

}
