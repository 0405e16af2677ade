package com.app.chuanghehui.ui.view.viewpager

interface OnViewPagerListener {
    /** 第一页已显示 */
    fun onInitComplete()

    /** 一页滑出屏幕；isNext 为 true 表示向下一页翻 */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** 停在一页上 */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
