package com.app.chuanghehui.commom.utils

import android.content.Context
import android.view.View

/**
 * 屏幕与控件尺寸
 */
object ScreenUtils2 {

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** 控件未布局时先测量 */
    fun getViewHeight(view: View): Int {
        if (view.height > 0) return view.height
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    fun getViewWidth(view: View): Int {
        if (view.width > 0) return view.width
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }
}
