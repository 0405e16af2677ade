/*
 * Opens a popup anchored to the card's iv_point icon when the menu is tapped. For the two
 * alumni-square sources, the current user's own posts get the delete popup and other people's
 * posts get the report popup. Every other source gets the news popup.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean

/**
 * 动态菜单点击监听器
 */
internal class DynamicPointClickListener(private val view: View,
                                         private val holder: NewsItemViewHolder,
                                         private val dynamicData: NewsBean.Dynamic_data,
                                         private val source: String,
                                         private val fromPersonalPage: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (source == "校友广场关注" || source == "校友广场推荐") {
            // The ids are compared as text. A null articles object makes the right side "null",
            // which sends the tap to the report popup unless the user id is that same text.
            if (UserController.getUserInfo().user.id == "${dynamicData.articles?.user_id}") {
                val view = view.findViewById<ImageView>(R.id.iv_point)
                holder.showDeletePopup(view, dynamicData)
            } else {
                val view = view.findViewById<ImageView>(R.id.iv_point)
                holder.showReportPopup(view, dynamicData)
            }
        } else {
            val view = view.findViewById<ImageView>(R.id.iv_point)
            holder.showNewsPopup(view, dynamicData)
        }
    }

}
