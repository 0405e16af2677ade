/*
 * A stateless singleton whose onTouch returns true, so the bound view's own onTouchEvent never
 * runs.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.MotionEvent
import android.view.View

/**
 * 触摸事件消费者：将绑定视图收到的所有触摸事件标记为已消费。
 */
internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true // true = 事件已被消费
    }
}
