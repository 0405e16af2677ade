package com.app.chuanghehui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.ui.activity.social.compnent.CommentClickPopupComponent

/**
 * 评论内容点击：弹出回复、复制、删除（自己的评论）菜单
 * pageSource 为 "7" 时评论属于练习，删除走评论接口，否则走 UGC 接口
 */
internal class CommentContentClickListener(
    private val itemView: View,
    private val holder: CommentAdapter.CommentViewHolder,
    private val comment: DynamicCommentBean.CommentsBean,
    private val pageSource: String?,
    private val onHeaderItemClick: (DynamicCommentBean.CommentsBean) -> Unit,
    private val onCommentItemClick: (DynamicCommentBean.CommentsBean) -> Unit,
    private val onCommentDeleted: (DynamicCommentBean.CommentsBean) -> Unit
) : View.OnClickListener, CommentClickPopupComponent.OnItemClickListener {

    override fun onClick(v: View?) {
        val type = if (comment.user_info.id.toString() == UserController.getUserInfo().user.id) CommentClickPopupComponent.getTypeOwnComment() else CommentClickPopupComponent.getTypeOtherComment()
        holder.popupComponent?.dismiss()
        val popup = CommentClickPopupComponent(holder.activity, type)
        holder.popupComponent = popup
        val content = itemView.findViewById<TextView>(R.id.tv_content)
        val location = IntArray(2)
        content.getLocationOnScreen(location)
        popup.showAtLocation(content, Gravity.TOP, location[0] - popup.height - 120, location[1] - popup.height - 130)
        popup.setOnItemClickListener(this)
    }

    override fun onItemClick(menuItem: CommentClickPopupComponent.MENUITEM?, text: String?) {
        when (text) {
            "回复" -> onCommentItemClick(comment)
            "复制" -> {
                val clipboard = holder.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", comment.content))
                AppUtils.showCenteredIconToast(holder.context, "复制成功", null)
            }
            "删除" -> DialogHelper.showExitRemarkDialog(holder.context,
                ExitRemarkBean("是否确定删除？", "删除后数据不可恢复", "取消", "确定"),
                object : ResultCallback {
                    override fun onCallback(ob: Any) {
                        if (ob.toString() == "1") delete() else DialogHelper.dismissExitDialog()
                    }
                })
        }
    }

    private fun delete() {
        val activity = holder.activity as BaseActivity
        val request = if (pageSource == "7") activity.apiStores.deleteComment(comment.id.toString())
        else activity.apiStores.deleteUGC(comment.comment_ugc_id.toString())
        activity.httpRequest(request, {
            onCommentDeleted(comment)
            activity.toastCenter("删除成功")
        })
    }
}
