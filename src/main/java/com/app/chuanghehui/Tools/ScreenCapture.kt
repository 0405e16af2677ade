package com.app.chuanghehui.Tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * 截取当前页面
 */
object ScreenCapture {
    fun captureActivity(activity: Activity): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
