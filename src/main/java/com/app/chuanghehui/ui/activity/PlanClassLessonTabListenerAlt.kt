/*
 * Moves the lesson card pager and the card counter when a catalog tab is chosen.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class PlanClassLessonTabListenerAlt(private val activity: PlanClassLessonV1Activity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        if (activity.getListTabIndex() != position) {
            activity.setListTabIndex(position)
        }
        // Tab 0 maps to card 0, and tab n jumps to the end index of catalog item n-1; for example,
        // tab 2 uses catalogItems[1].getEndIndex().
        val idx = position - 1
        if (idx < 0) {
            (activity.findViewById<View>(R.id.myViewPagerCard) as MyViewPager).setCurrentItem(0)
        } else {
            (activity.findViewById<View>(R.id.myViewPagerCard) as MyViewPager).setCurrentItem(activity.catalogItems.get(idx).getEndIndex())
        }
        if (position == 0) {
            activity.setCardIndex(0)
        } else {
            activity.setCardIndex(activity.catalogItems.get(idx).getEndIndex())
        }
        // The counter resets to 1 out of the count of the catalog item at the list tab index,
        // which equals position after the update above.
        activity.updateCardNum(1, activity.catalogItems.get(activity.getListTabIndex()).getCount())
    }

    override fun onTabReselect(position: Int) {
    }
}
