/*
 * Opens a popup menu over a tapped comment, choosing the own-comment or other-comment popup type
 * by comparing the comment author's id with the logged-in user's id. It installs the chosen
 * component on the shared popup holder, shows the popup relative to the comment's text view, then
 * routes menu taps through a listener built from this one.
 */
package com.app.chuanghehui.adapter

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.compnent.CommentClickPopupComponent

class CommentClickListener(val view: View,
                           val popupHolder: WonderfulCommentAdapter.PopupHolder,
                           val comment: ViewPointDetailBean.ContentBean.WonderfulCommentBean,
                           val content: String,
                           val onReplyClick: (view: Any) -> Unit,
                           val onDeleteClick: (view: Any) -> Unit,
                           val onReportClick: (view: Any) -> Unit
)
    : View.OnClickListener {

    override fun onClick(v: View) {
        // A missing user_info turns into the string "null", which then takes the other-comment
        // branch.
        var type = if (comment.user_info?.id.toString() == UserController.instance.getUserInfo().user.id) CommentClickPopupComponent.getTypeOwnComment() else CommentClickPopupComponent.getTypeOtherComment()
        popupHolder.setComponent(CommentClickPopupComponent(popupHolder.activity, type))
        val location = IntArray(2)
        // Screen coordinates of tv_content; e.g. text at (40, 800) with popup height 200 gives x =
        // 40-200-120 = -280 and y = 800-200-130 = 470.
        this.view.findViewById<TextView>(R.id.tv_content).getLocationOnScreen(location)
        popupHolder.getPopup()!!.showAtLocation(this.view.findViewById<TextView>(R.id.tv_content),
                Gravity.TOP,
                location[0] - popupHolder.getPopup()!!.height - 120,
                location[1] - popupHolder.getPopup()!!.height - 130)
        // This listener is passed on, so item taps can read its comment, content and callbacks.
        popupHolder.getPopup()?.setOnItemClickListener(CommentItemClickListener(this))
    }
}
