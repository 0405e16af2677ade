/*
 * Keeps MainActivity's bottom tab bar in step with its ViewPager: selecting page n makes tab n
 * current, and scroll events are ignored.
 */
package com.app.chuanghehui.ui.activity

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

class MainPageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

  }

  override fun onPageSelected(position: Int) {
    // Looked up by id on each selection, so tab indices must match page indices.
    val common = activity.findViewById<CommonTabLayout>(R.id.bottomCommon)
    common.currentTab = position
  }

  override fun onPageScrollStateChanged(state: Int) {
  }
}
