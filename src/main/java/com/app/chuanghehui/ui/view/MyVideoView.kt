package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 可指定显示尺寸的 VideoView（登录页背景视频铺满）
 */
class MyVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    private var measureWidth = 0
    private var measureHeight = 0

    fun setMeasureSize(width: Int, height: Int) {
        measureWidth = width
        measureHeight = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
