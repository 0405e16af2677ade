/*
 * Popup menu listener that dispatches on the item's label: both pin labels go to setTop, while
 * delete first shows a confirm dialog whose callback performs the deletion.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent

/** 动态菜单点击：置顶/删除 */
class NewsMenuListener internal constructor(
    internal val handler: NewsDynamicViewHolder,
    internal val data: NewsBean.Dynamic_data,
) : HomePageNewsPopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: HomePageNewsPopupComponent.MENUITEM?, s: String?) {
        // Matches only the text label; menuitem is ignored, and a null or unknown label does
        // nothing.
        when (s) {
            "置顶", "取消置顶" -> handler.setTop(data)
            "删除" -> DialogHelper.showExitRemarkDialog(
                handler.context,
                ExitRemarkBean("是否确定删除？", "删除后数据不可恢复", "取消", "确定"),
                DeleteConfirmCallback3(this),
            )
        }
    }
}
