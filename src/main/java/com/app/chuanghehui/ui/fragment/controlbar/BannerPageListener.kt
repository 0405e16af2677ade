/*
 * Keeps the fragment's banner counter and auto-scroll in step with the pager, storing each
 * selected index on the fragment and pausing auto-scroll while the user drags.
 */
package com.app.chuanghehui.ui.fragment.controlbar

import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseBeanSmall

class BannerPageListener(fragment: CourseHomeFragment,banners: ArrayList<PublicCourseBeanSmall.Banner>) : ViewPager.OnPageChangeListener {
    private val owner = fragment
    private val banners = banners
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The modulo wraps positions beyond the list, so index 7 with 3 banners shows "2/3".
     */
    override fun onPageSelected(index: Int) {
        owner.bannerIndex = index
        //设置计数
        owner.requireView().findViewById<TextView>(R.id.pagerNumTv).text = ((index % banners.size) + 1) .toString() + "/" +banners.size
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 0 is idle (resume auto-scroll), 1 is dragging (stop), and settling (2) changes nothing.
        when (state) {
            0 -> {
                owner.startAutoScroll()
            }
            1 -> {
                owner.stopAutoScroll()
            }

            else -> {}
        }
    }
}
