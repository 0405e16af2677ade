/*
 * Keeps SharePostDialog.currentPage equal to the ViewPager's selected page; the scroll and state
 * callbacks do nothing.
 */
package com.app.chuanghehui.ui.dialog

import androidx.viewpager.widget.ViewPager

/** ViewPager 页面切换监听 */
class ShareDialogPageListener(private val dialog: SharePostDialog) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Selecting the third page, for example, stores 2.
     */
    override fun onPageSelected(position: Int) {
        dialog.currentPage = position
    }
}
