/*
 * Opens the exercise detail screen when a news item is clicked, starting it from the holder's
 * activity with three string extras.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import org.jetbrains.anko.startActivity

internal class ExerciseDetailClickListenerAlt(
    private val holder: NewsViewHolder2,
    private val data: NewsBean.Dynamic_data,
    private val tag: String,
    private val flag: Boolean
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View) {
        // A missing exercise or user id is sent as the text "null", because toString is called on
        // the nullable value.
        holder.activity.startActivity<ExerciseDetailActivity>("user_id" to data.exercise?.user_id.toString(), "ugc_id" to data.ugc_id.toString(), "object_type" to data.object_type.toString())
    }
}
