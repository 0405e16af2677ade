package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 课程页的滚动容器：把滚动距离通知 ScrollListener（用来显示/隐藏顶部标题栏）
 */
class StickyNestedScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    interface ScrollListener {
        fun onScroll(scrollY: Int)
    }

    private var scrollListener: ScrollListener? = null

    /** 是否已离开顶部 */
    val isScroll: Boolean
        get() = scrollY > 0

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScroll(t)
    }
}
