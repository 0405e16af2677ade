package com.app.chuanghehui.ui.activity

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class MainTabSelectListener(private val activity: MainActivity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        val mainViewPager = activity.findViewById<ViewPager>(R.id.mainViewPager)
        mainViewPager.currentItem = position
    }

    override fun onTabReselect(position: Int) {
    }
}
