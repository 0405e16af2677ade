/*
 * Popup menu handler for a DynamicNewsViewHolder news item that dispatches on the clicked label
 * string s rather than on menuitem.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageNewsPopupComponent

class HomePageMenuListener2(var owner: DynamicNewsViewHolder,val data:NewsBean.Dynamic_data) : HomePageNewsPopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: HomePageNewsPopupComponent.MENUITEM?, s: String?) {
        // Unmatched labels, null included, do nothing.
        when (s) {
            "置顶" -> {
                this.owner.toggleTop(this.data)
            }

            "取消置顶" -> {
                this.owner.toggleTop(this.data)
            }

            "删除" -> {
                // Delete only opens a confirmation dialog, and HomePageDeleteCallback receives
                // this listener to act on the answer.
                DialogHelper.showExitRemarkDialog(this.owner.getContext(), ExitRemarkBean("是否确定删除？", "删除后数据不可恢复", "取消", "确定"), HomePageDeleteCallback(this))
            }
        }

    }
}
