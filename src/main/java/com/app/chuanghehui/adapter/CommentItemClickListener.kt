/*
 * Handles a choice from the comment popup menu by matching its label text and acting on the
 * comment held by the wrapped CommentClickListener. The copy label puts the comment content on the
 * system clipboard and shows a centered toast. The delete label does not delete directly: it opens
 * a confirmation dialog and hands it a DeleteCommentCallback built around this listener. The reply
 * label forwards the comment to the wrapped listener, and any other label, including null, does
 * nothing.
 */
package com.app.chuanghehui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.ui.activity.social.compnent.CommentClickPopupComponent

/**
 * 评论列表项点击监听器
 */
class CommentItemClickListener(
    private val commentClickListener: CommentClickListener
) : CommentClickPopupComponent.OnItemClickListener {
    /**
     * Exposes the wrapped listener to same-module code, such as the DeleteCommentCallback created
     * below, which receives this object rather than the wrapped listener.
     */
    internal val listener: CommentClickListener get() = commentClickListener

    override fun onItemClick(menuitem: CommentClickPopupComponent.MENUITEM?, label: String?) {
        Log.e("TAG", label)
        // Matching uses the exact label text, so the popup's labels must equal these strings; the
        // menuitem argument is never consulted.
        when (label) {
            "回复" -> {
                // 回复评论
                commentClickListener.onDeleteClick(commentClickListener.comment)
            }

            "复制" -> {
                // 复制评论内容
                val clipboard = commentClickListener.popupHolder.contextOf()
                    .getSystemService("clipboard") as ClipboardManager
                // The clip label is a fixed string, and only the comment content is copied as
                // plain text.
                val clip = ClipData.newPlainText("Label", commentClickListener.comment.content)
                clipboard.setPrimaryClip(clip)
                AppUtils.showCenteredIconToast(commentClickListener.popupHolder.contextOf(), "复制成功", null)
            }

            "删除" -> {
                // 删除前弹出确认提示
                DialogHelper.showExitRemarkDialog(
                    commentClickListener.popupHolder.contextOf(),
                    ExitRemarkBean(
                        "是否确定删除？",
                        "删除后数据不可恢复",
                        "取消",
                        "确定",
                    ),
                    DeleteCommentCallback(this),
                )
            }
        }
    }
}
