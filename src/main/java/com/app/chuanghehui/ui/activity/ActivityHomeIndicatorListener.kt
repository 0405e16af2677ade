/*
 * Keeps a row of page indicators in step with a ViewPager. When a page is selected, every
 * indicator image in the activity's indicator container is disabled. Then the one at the selected
 * position modulo the item count is enabled, and the raw position is stored on the activity.
 */
package com.app.chuanghehui.ui.activity

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R

class ActivityHomeIndicatorListener(private val activity: ActivityHomeActvity,
                                    private val items: List<*>): ViewPager.OnPageChangeListener {
    /**
     * @param position                当前显示的页面
     * @param positionOffset          当前偏移百分比
     * @param positionOffsetPixels    当前偏移量
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * 页面选中时更新指示器
     *
     * @param position 当前位置
     */
    override fun onPageSelected(position: Int) {
        // 先把所有指示器置为未选中
        val container = activity.findViewById<LinearLayout>(R.id.indicatorContainerLL)
        // This is -1 when the container has no children, which skips the reset loop.
        val childEndIndex = container.childCount - 1
        if (childEndIndex >= 0) {
            for (i in 0..childEndIndex) {
                container.getChildAt(i)
                        .findViewById<ImageView>(R.id.indicatorIV).isEnabled = false
                if (i == childEndIndex)
                    break
            }
        }
        // Positions can exceed the item count, so the modulo maps them onto children: with 3
        // items, position 7 selects child 1. An empty items list makes the modulo throw.
        if (activity.findViewById<LinearLayout>(R.id.indicatorContainerLL)
                        .getChildAt(position % items.size) != null) {
            val view = activity.findViewById<LinearLayout>(R.id.indicatorContainerLL)
                            .getChildAt(position % items.size)
                    ?.findViewById<ImageView>(R.id.indicatorIV)
            view!!.isEnabled = true
        }
        // This stores the unreduced page position, not the indicator index.
        activity.bannerPosition = position
    }
}
