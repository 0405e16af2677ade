/*
 * Drives the ViewPager from the tab strip, the reverse of MessagePageChangeListener: choosing a
 * tab sets vpHomePublic to that index, then logs a tab-click event.
 */
package com.app.chuanghehui.ui.activity.msg

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

/**
 * 消息页标签页选择监听器
 * 处理标签页切换事件
 */
class MessageTabSelectListener(
    private val activity: NewMessgeActivity
) : OnTabSelectListener {
    
    override fun onTabSelect(position: Int) {
        activity.findViewById<ViewPager>(R.id.vpHomePublic).currentItem = position
        
        // Only tabs 0 and 1 are tracked, labelled recommended and following; any other index
        // changes the page without logging.
        when (position) {
            0 -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "alumni_TabClick", mapOf("event_type" to "推荐"))
                EventTracker.trackEventDetailed("click", "alumni_TabClick", null, null, "推荐")
            }
            1 -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "alumni_TabClick", mapOf("event_type" to "关注"))
                EventTracker.trackEventDetailed("click", "alumni_TabClick", null, null, "关注")
            }
        }
    }
    
    /**
     * Tapping the current tab again changes nothing and logs nothing.
     */
    override fun onTabReselect(position: Int) {
        // 重复点击标签页，无需处理
    }
}
