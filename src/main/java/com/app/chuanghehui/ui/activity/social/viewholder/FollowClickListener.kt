/*
 * Click listener that asks the social holder to update the follow state of the recommended
 * article's author, using the follow label inside the stored view.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewsBean

/** 关注按钮点击 */
internal class FollowClickListener(
    private val view: View,
    private val holder: SocialNewsViewHolder,
    private val data: NewsBean.Dynamic_data?,
    private val source: String,
    private val flag: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Looks up the label in the constructor's view, not in the clicked one.
        holder.updateFollow(
            view.findViewById<AppCompatTextView>(R.id.tv_fellowed),
            data?.third_articles?.user_id.toString(),
            "1",
        )
    }
}
