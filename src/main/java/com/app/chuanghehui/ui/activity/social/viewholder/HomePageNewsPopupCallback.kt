/*
 * Reacts to the popup menu on a news item by its label. The delete label first asks for
 * confirmation in a dialog, and DeleteConfirmCallback4 handles the answer. Both pin labels call
 * the holder's updateTop with the same item.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent

class HomePageNewsPopupCallback(
    internal val holder: SocialNewsViewHolder,
    internal val data: NewsBean.Dynamic_data,
) : HomePageNewsPopupComponent.ItemClickListener {

    override fun onItemClick(menuitem: HomePageNewsPopupComponent.MENUITEM?, menuName: String?) {
        // Matching is on menuName, not on menuitem, so an unknown or null name does nothing.
        when (menuName) {
            "删除" -> DialogHelper.showExitRemarkDialog(
                holder.contextOf(), ExitRemarkBean(
                    "是否确定删除？",
                    "删除后数据不可恢复",
                    "取消", "确定"
                ), DeleteConfirmCallback4(this)
            )
            "取消置顶","置顶" -> holder.updateTop(data)
        }
    }
}
