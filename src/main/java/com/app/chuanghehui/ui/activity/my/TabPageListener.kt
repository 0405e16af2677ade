/*
 * Keeps the activeTab tab strip of VipCentreActivity in step with its pager and reacts only to
 * page selection; the scroll callbacks do nothing.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.event.FeedbackInfo
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import org.greenrobot.eventbus.EventBus

// VipCentreActivity 内嵌的 ViewPager 切换监听器：
// 页面选中时同步 tab 的选中索引，并通过 EventBus 发送一个 FeedbackInfo 事件。
class TabPageListener(private val activity: VipCentreActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(p0: Int) {
        //当页面选中时，标签状态也同步变化
        activity.findViewById<CommonTabLayout>(R.id.activeTab).setCurrentTab(p0)
        //发送页面切换事件
        EventBus.getDefault().post(FeedbackInfo())
    }
}
