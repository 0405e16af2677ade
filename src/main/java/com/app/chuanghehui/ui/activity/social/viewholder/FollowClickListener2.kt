/*
 * Click handler that asks the presenter to update the follow state for the viewpoint's author,
 * using the item's followed label as the view to refresh.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewsBean

internal class FollowClickListener2(
    private val rootView: android.view.View,
    private val presenter: DynamicNewsViewHolder,
    private val data: NewsBean.Dynamic_data?,
    private val tag: String?,
    private val flag: Boolean
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View) {
        val follow = rootView.findViewById<AppCompatTextView>(R.id.tv_fellowed)
        // A missing viewpoint or user id reaches updateFollow as the string "null".
        presenter.updateFollow(follow, data?.viewpoints?.user_id.toString(), "1")
    }
}
