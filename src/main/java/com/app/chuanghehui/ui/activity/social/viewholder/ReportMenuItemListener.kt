/*
 * Passes the report popup's item clicks to the view holder, which reports the bound entry.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent

public class ReportMenuItemListener(
    private val holder: NewsViewHolder2,
    private val dynamicData: NewsBean.Dynamic_data
): HomePageReportPopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: HomePageReportPopupComponent.MENUITEM?, text: String?) {
        // The match uses the item text, not the menu item, and any other text or null does
        // nothing.
        when(text){
            "举报" ->{
                holder.onClickReport(dynamicData)
            }
        }
    }
}
