/*
 * Chooses which popup a tap on an item's menu icon opens. Every popup is anchored to the iv_point
 * image found inside the view passed in.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean

internal class PointClickListener(val view: View, val holder: NewsDynamicViewHolder, val data: NewsBean.Dynamic_data, val type: String, val isOwner: Boolean) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the two alumni-square types split by ownership; every other type gets the news
        // popup. The ownership test compares the logged-in user's id with the answer author's id
        // as text, so a null answers is compared as "null".
        if (type == "校友广场关注" || type == "校友广场推荐") {
            // own answers get the delete menu, others the report menu
            if (UserController.getUserInfo().user.id == data.answers?.user_id.toString()) {
                holder.showDeletePopup(view.findViewById<ImageView>(R.id.iv_point), data)
            } else {
                holder.showReportPopup(view.findViewById<ImageView>(R.id.iv_point), data)
            }
        } else {
            holder.showNewsPopup(view.findViewById<ImageView>(R.id.iv_point), data)
        }
    }
}
