/*
 * Handles taps on the report popup: only an item whose text equals "举报" opens the options dialog
 * for this dynamic, and any other text or a null text is ignored.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent

/**
 * 举报菜单点击监听事件
 */
class ReportMenuListener3 internal constructor(private val handler: SocialNewsViewHolder,
                                               private val dynamicData: NewsBean.Dynamic_data
) : HomePageReportPopupComponent.ItemClickListener {

    override fun onItemClick(menuitem: HomePageReportPopupComponent.MENUITEM?, s: String?) {
        if (s == "举报") {
            handler.showOptionsDialog(dynamicData)
        }
    }

}
