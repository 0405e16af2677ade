/*
 * Keeps the activeVp ViewPager in step with the tab bar by moving it to the selected tab's
 * position. Reselecting a tab does nothing.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class VipCentrePageListener(private val activity: VipCentreActivity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        activity.findViewById<ViewPager>(R.id.activeVp).currentItem = position

    }

    override fun onTabReselect(position: Int) {
    }
}
