package com.app.chuanghehui.ui.activity.points

import com.google.android.material.tabs.TabLayout

/** 标签布局完成后，给当前选中的标签加上选中样式 */
class SetupTabsRunnable(private val activity: KnowledgePointActivity) : Runnable {
    override fun run() {
        val tabLayout = activity.findViewById<TabLayout>(com.app.chuanghehui.R.id.xtlTitles) ?: return
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.let { TabSelectedListener().onTabSelected(it) }
    }
}
