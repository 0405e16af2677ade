/*
 * Report menu listener that hands a feed item to the view holder's report handling only when the
 * chosen menu text is 举报.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePageReportPopupComponent

/** 举报菜单点击 */
class ReportMenuListener2 internal constructor(
    private val handler: NewsDynamicViewHolder,
    private val data: NewsBean.Dynamic_data,
) : HomePageReportPopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: HomePageReportPopupComponent.MENUITEM?, s: String?) {
        // Other entries, and a null text, are ignored.
        if (s == "举报") handler.onClickReport(data)
    }
}
