/*
 * Opens a popup anchored on the card's iv_point icon. Outside the two square feeds it is the
 * general news popup. Inside them it is the delete popup for the user's own article and the report
 * popup otherwise.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean

internal class MoreMenuClickListener(
    private val view: View,
    private val host: SocialNewsViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // In the square feeds the menu depends on whether the current user wrote the article
        if (source != "校友广场关注" && source != "校友广场推荐") {
            host.showNewsPopup(view.findViewById<ImageView>(R.id.iv_point), dynamicData)
        } else if (UserController.getUserInfo().user.id == dynamicData.third_articles?.user_id.toString()) {
            host.showDeletePopup(view.findViewById<ImageView>(R.id.iv_point), dynamicData)
        } else {
            host.showReportPopup(view.findViewById<ImageView>(R.id.iv_point), dynamicData)
        }
    }
}
