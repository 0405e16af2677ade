/*
 * Menu listener for a feed item's delete popup: choosing the delete entry opens a confirmation
 * dialog whose answer goes to SocialDeleteConfirmCallback, which reads this listener's presenter
 * and data to perform the deletion.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.DeletePopupComponent

class SocialDeletePopupListener internal constructor(
    internal val presenter: NewsItemViewHolder,
    internal val data: NewsBean.Dynamic_data
) : DeletePopupComponent.OnItemClickListener {
    override fun onItemClick(menuitem: DeletePopupComponent.MENUITEM?, s: String?) {
        // Entries are matched by their displayed text, so any other text, or null, does nothing.
        when (s) {
            "删除" -> {
                DialogHelper.showExitRemarkDialog(presenter.context, ExitRemarkBean("是否确定删除？", "删除后数据不可恢复", "取消", "确定"),
                    SocialDeleteConfirmCallback(this)
                )
            }
        }
    }
}
