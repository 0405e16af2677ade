package com.app.chuanghehui.ui.view.viewpager

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * 轮播下方的圆点指示：建好 count 个点，翻页时高亮当前页的点
 */
class DotPageChangeListener(context: Context, private val dots: LinearLayout, private val count: Int) :
        ViewPager.SimpleOnPageChangeListener() {

    init {
        dots.removeAllViews()
        val size = (6 * context.resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LinearLayout.LayoutParams(size, size)
            params.leftMargin = size / 2
            params.rightMargin = size / 2
            dots.addView(dot, params)
        }
        onPageSelected(0)
    }

    override fun onPageSelected(position: Int) {
        if (count == 0) return
        val current = position % count
        for (i in 0 until dots.childCount) {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(if (i == current) Color.parseColor("#333333") else Color.parseColor("#CCCCCC"))
            dots.getChildAt(i).background = drawable
        }
    }
}
