/*
 * Dispatches the home-page post menu: deletion goes through a confirmation dialog, while pinning
 * toggles at once. presenter and dynamicData are public because HomeDeleteConfirmCallback reads
 * them back from this listener.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent

class HomePageMenuListener(
    val presenter: NewsViewHolder,
    val dynamicData: NewsBean.Dynamic_data
) : HomePageNewsPopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: HomePageNewsPopupComponent.MENUITEM?, s: String?) {
        // Both "置顶" and "取消置顶" call the same toggleTop, so the presenter decides the direction;
        // other labels or null fall through untouched.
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
                    HomeDeleteConfirmCallback(this)
                )
            }
            "置顶", "取消置顶" -> {
                presenter.toggleTop(dynamicData)
            }
        }
    }

}
