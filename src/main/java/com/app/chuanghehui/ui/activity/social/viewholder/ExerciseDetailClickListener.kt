/*
 * Opens ExerciseDetailActivity for a check-in card, passing the exercise owner's id, the ugc id
 * and the object type as strings.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import org.jetbrains.anko.startActivity

/**
 * 打卡卡片打开详情页点击监听器
 */
internal class ExerciseDetailClickListener(
        private val holder: NewsViewHolder2,
        private val dynamicData: NewsBean.Dynamic_data,
        private val source: String,
        private val fromPersonalPage: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Because the extras are templates, a null exercise sends user_id as "null", and a null
        // object_type is sent as "null" too.
        holder.activity.startActivity<ExerciseDetailActivity>(
                "user_id" to "${dynamicData.exercise?.user_id}",
                "ugc_id" to "${dynamicData.ugc_id}",
                "object_type" to "${dynamicData.object_type}"
        )
    }

}
