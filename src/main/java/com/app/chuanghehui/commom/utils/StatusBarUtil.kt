package com.app.chuanghehui.commom.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * 沉浸式状态栏
 */
object StatusBarUtil {

    private fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** 状态栏透明，内容顶到状态栏下面 */
    fun setImmersive(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** 状态栏深色图标（浅色背景） */
    fun setDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** 状态栏浅色图标（深色背景） */
    fun setLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** 给顶到状态栏下的标题栏加上状态栏高度的上边距 */
    fun setPaddingSmart(context: Context, view: View?) {
        if (view == null) return
        val height = statusBarHeight(context)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += height
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    fun setStatusBarColor(activity: Activity, colorRes: Int, alpha: Float) {
        activity.window.statusBarColor = withAlpha(activity, colorRes, alpha)
    }

    fun setNavigationBarColor(activity: Activity, colorRes: Int, alpha: Float) {
        activity.window.navigationBarColor = withAlpha(activity, colorRes, alpha)
    }

    /** alpha 为叠加的黑色遮罩透明度 */
    private fun withAlpha(context: Context, colorRes: Int, alpha: Float): Int {
        return ColorUtils.blendARGB(ContextCompat.getColor(context, colorRes), Color.BLACK, alpha)
    }
}
