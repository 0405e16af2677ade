/*
 * Replaces ViewPager's internal scroller, through reflection, with a FixedSpeedScroller so that
 * the page-change animation length can be set before each switch. setCurrentItem picks that length
 * from the page distance and scrollDuration, then hands off to the base class. When instantScroll
 * is set, scrollDuration is used no matter the distance. setScrollConfig changes both values, and
 * they apply from the next setCurrentItem call.
 */
package com.app.chuanghehui.commom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * 进行了扩展的ViewPager，实现了两个设置属性，用于设置切换界面滑动速度
 */
class MyViewPager : ViewPager {
    private lateinit var   mScroller: FixedSpeedScroller
    /** 多个假页之间的时间默认  */
    private var scrollDuration = 200

    constructor(context: Context) : super(context) {
        initScroller(context)
    }
    /**
     * Only this constructor, used for XML inflation, also installs ScrollPageTransformer.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initScroller(context)
        setPageTransformer(false, ScrollPageTransformer())
    }

    private fun initScroller(context: Context) {
        try {
            // The lookup goes through ViewPager::class because the mScroller field is declared in
            // the base class, not in this subclass.
            val c = ViewPager::class.java.getDeclaredField("mScroller")
            c.isAccessible = true
            mScroller = FixedSpeedScroller(context)
            c.set(this, mScroller)
        } catch (e: Exception) {

        }
    }

    /**
     * 在setCurrentItem这个方法中根据配置设置时间
     */
    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, true)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (!instantScroll) {
            /*
			若多个则等待时间为其的倍乘，若多于一倍则先加载到那页再执行否则不进行其
			 */
            val distance: Int = abs(currentItem - item) //大于1就相差一个以上
            if (distance > 3) {
                /*相差超过3页时先瞬间切换，再按页数恢复滑动时长*/
                mScroller.setDuration(0)
                super.setCurrentItem(item, smoothScroll)
                // Example: going from page 0 to page 6 with scrollDuration 200 gives distance 6,
                // so the duration is 6 * 200 / 2 = 600. It is set after the jump.
                mScroller.setDuration(distance * scrollDuration / 2)
            } else if (distance > 1) {
                // A distance of 2 or 3 scales the duration: 3 pages at 200 gives 300.
                mScroller.setDuration(distance * scrollDuration / 2)
                super.setCurrentItem(item, smoothScroll)
            } else if (distance == 1) {
                /*如果是前一页或者后一页就是进行加载并等待*/
                mScroller.setDuration(scrollDuration)
                super.setCurrentItem(item, smoothScroll)
            }
        } else {
            mScroller.setDuration(scrollDuration)
            super.setCurrentItem(item, smoothScroll)
        }
    }

    /**
     * 用于控制瞬时完成的函数是否使用
     */
    private var instantScroll = false
    /**
     * @param scrollDuration 两个页面切换的时间
     */
    fun setScrollConfig(scrollDuration: Int, instantScroll: Boolean) {
        this.scrollDuration = scrollDuration
        this.instantScroll = instantScroll
    }
}
