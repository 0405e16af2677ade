/*
 * Keeps the tab strip in step with the ViewPager: when a page is selected, tabHomePublic is set to
 * the same index. Scroll progress and scroll state changes are ignored.
 */
package com.app.chuanghehui.ui.activity.msg

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

/**
 * 消息页面页面切换监听器
 * 处理ViewPager页面切换事件
 */
class MessagePageChangeListener(
    private val activity: NewMessgeActivity
) : ViewPager.OnPageChangeListener {
    
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 页面滚动中，无需处理
    }
    
    override fun onPageSelected(position: Int) {
        // 页面切换时，同步标签页状态
        activity.findViewById<CommonTabLayout>(R.id.tabHomePublic)
            .setCurrentTab(position)
    }
    
    override fun onPageScrollStateChanged(state: Int) {
        // 滚动状态变化，无需处理
    }
}
