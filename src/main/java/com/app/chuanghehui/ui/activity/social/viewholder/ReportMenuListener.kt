/*
 * Sends the "举报" popup choice to the view holder's report handler for this listener's item.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent

class ReportMenuListener(val owner: NewsViewHolder, val data: NewsBean.Dynamic_data) : HomePageReportPopupComponent.ItemClickListener {

    override fun onItemClick(menuitem: HomePageReportPopupComponent.MENUITEM?, s: String?) {
        // The label text is matched exactly; other labels, or null, are ignored.
        when (s) {
            "举报" -> {
                owner.onClickReport(data)
            }
        }
    }

}
