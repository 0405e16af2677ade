package com.app.chuanghehui.commom.widget

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * 切换时长可设的 ViewPager 滚动器
 */
class FixedSpeedScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

    private var duration = 200

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
