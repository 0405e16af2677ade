package com.app.chuanghehui.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 页码圆点：共 totalPage 个点，当前页的点高亮
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 6 * resources.displayMetrics.density
    private var totalPage = 0
    private var selectedPage = 0

    fun setTotalPage(total: Int) {
        totalPage = total
        requestLayout()
        invalidate()
    }

    fun setSelectedPage(page: Int) {
        selectedPage = page
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (totalPage * radius * 2 + maxOf(0, totalPage - 1) * gap).toInt() + paddingLeft + paddingRight
        val height = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = totalPage * radius * 2 + maxOf(0, totalPage - 1) * gap
        var cx = (width - contentWidth) / 2 + radius
        val cy = height / 2f
        for (i in 0 until totalPage) {
            paint.color = if (i == selectedPage) Color.parseColor("#333333") else Color.parseColor("#CCCCCC")
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + gap
        }
    }
}
