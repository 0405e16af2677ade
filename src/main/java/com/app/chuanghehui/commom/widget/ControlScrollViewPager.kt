/*
 * A ViewPager that ignores all touch: it neither intercepts touches from children nor handles them
 * itself, so swiping never changes pages; setCurrentItem still works.
 */
package com.app.chuanghehui.commom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 控制ViewPager不可滑动
 */
class ControlScrollViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

}
