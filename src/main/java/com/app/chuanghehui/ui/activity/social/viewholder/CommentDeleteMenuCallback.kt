/*
 * Reacts to the delete popup's menu choice by asking for confirmation before anything is removed;
 * the removal itself is left to DeleteConfirmCallback, which receives this object.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent

class CommentDeleteMenuCallback(
    val presenter: NewsViewHolder,
    val dynamicData: NewsBean.Dynamic_data
) : DeletePopupComponent.OnItemClickListener {

    override fun onItemClick(menuitem: DeletePopupComponent.MENUITEM?, s: String?) {
        // Only the "删除" label opens the dialog; any other label, or a null one, is ignored.
        when (s) {
            "删除" -> {
                DialogHelper.showExitRemarkDialog(
                    presenter.context,
                    ExitRemarkBean(
                        title = "是否确定删除？",
                        msg = "删除后数据不可恢复",
                        left_text = "取消",
                        right_text = "确定"
                    ),
                    DeleteConfirmCallback(this)
                )
            }
        }
    }
}
