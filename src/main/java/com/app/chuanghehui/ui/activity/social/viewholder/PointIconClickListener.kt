/*
 * Picks which popup menu the post's point icon opens, anchored on the iv_point view inside
 * itemView. For the two source values tested below, the choice depends on whether the signed-in
 * user wrote the question; every other source gets the news menu.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean

internal class PointIconClickListener(
    private val itemView: View,
    private val presenter: NewsViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val isOwnPost: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (source == "校友广场关注" || source == "校友广场推荐") {
            // The author id is turned into text before comparing, so a null questions gives "null"
            // and leads to the report menu unless the user id is that same text.
            if (UserController.getUserInfo().user.id == dynamicData.questions?.user_id.toString()) {
                presenter.showDeleteMenu(
                    itemView.findViewById<ImageView>(R.id.iv_point), dynamicData
                )
            } else {
                presenter.showReportMenu(
                    itemView.findViewById<ImageView>(R.id.iv_point), dynamicData
                )
            }
        } else {
            presenter.showNewsMenu(
                itemView.findViewById<ImageView>(R.id.iv_point), dynamicData
            )
        }
    }
}
