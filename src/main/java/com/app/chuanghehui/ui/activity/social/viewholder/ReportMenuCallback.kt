/*
 * Passes one dynamic item to its DynamicNewsViewHolder's report handler when the label chosen in
 * the home page report popup is "举报".
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent

class ReportMenuCallback internal constructor(
    private val handler: DynamicNewsViewHolder,
    private val data: NewsBean.Dynamic_data
) : HomePageReportPopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: HomePageReportPopupComponent.MENUITEM?, s: String?) {
        // The match is on the label s, not on menuitem; a null label or any other label does
        // nothing.
        when (s) {
            "举报" -> {
                handler.onClickReport(data)
            }
        }
    }
}
