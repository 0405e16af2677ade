/*
 * Keeps the order pager and the activity's current category in step with the tab strip.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class NewOrderTabListener(private val activity: NewOrderActivity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        var myOrderViewPage = activity.findViewById<MyViewPager>(R.id.myOrderViewPage)
        myOrderViewPage.currentItem = position
        // Tab positions index categories directly, so a position beyond the list throws.
        activity.currentCategoryId = activity.categories[position].id
    }

    override fun onTabReselect(position: Int) {
        // Not used in this implementation
    }
}
