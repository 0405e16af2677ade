/*
 * Keeps the emoji ViewPager in step with the tab bar by moving the pager whenever a tab is
 * selected.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.google.android.material.tabs.TabLayout

/**
 * Emoji Tab 选中监听器
 */
class EmojiTabSelectedListener internal constructor(
    private val component: PostBottomComponent,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab position is used directly as page index, so tab 2 shows page 2; false skips the
        // scroll animation.
        component.findViewById<ViewPager>(R.id.vpEmoji).setCurrentItem(tab.position, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // No-op for reselection
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // No-op for unselection
    }
}
