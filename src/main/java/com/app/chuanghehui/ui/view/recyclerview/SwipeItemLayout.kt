package com.app.chuanghehui.ui.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 左滑露出菜单的列表项：第一个子 View 是内容（占满宽度），其后的子 View 是右侧菜单
 */
class SwipeItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** 菜单总宽度，即最多能左滑的距离 */
    val menuWidth: Int
        get() {
            var width = 0
            for (i in 1 until childCount) width += getChildAt(i).measuredWidth
            return width
        }

    val isOpen: Boolean
        get() = scrollX > 0

    fun open() = scrollTo(menuWidth, 0)

    fun close() = scrollTo(0, 0)

    internal fun dragBy(dx: Int) {
        scrollTo((scrollX + dx).coerceIn(0, menuWidth), 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
            }
            height = maxOf(height, child.measuredHeight)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = if (i == 0) r - l else child.measuredWidth
            child.layout(left, 0, left + width, b - t)
            left += width
        }
    }

    /**
     * 加到 RecyclerView 上：横向拖动列表项时由它滑开/收起菜单，按下别处时收起已打开的项
     */
    class SwipeItemTouchListener(context: Context?) : RecyclerView.OnItemTouchListener {

        private val touchSlop = if (context != null) ViewConfiguration.get(context).scaledTouchSlop else 8
        private var target: SwipeItemLayout? = null
        private var opened: SwipeItemLayout? = null
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    lastX = e.x
                    dragging = false
                    target = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                    val open = opened
                    if (open != null && open != target) {
                        open.close()
                        opened = null
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    if (target != null && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                        dragging = true
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            val item = target ?: return
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> if (dragging) {
                    item.dragBy((lastX - e.x).toInt())
                    lastX = e.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (item.scrollX > item.menuWidth / 2) {
                        item.open()
                        opened = item
                    } else {
                        item.close()
                        if (opened == item) opened = null
                    }
                    dragging = false
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
