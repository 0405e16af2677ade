/*
 * Keeps the page counter in step with the VIP rights pager. On every scroll state change it writes
 * the current index plus one over the size of the activity's current equity list.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R

class VipRightPageChangeListener(
    private val activity: VipRightActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        activity.findViewById<TextView>(R.id.tv_num).text = "${activity.findViewById<ViewPager>(R.id.vp_vip_right).currentItem + 1}/${activity.currentEquity!!.equityList.size}"
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }
}
