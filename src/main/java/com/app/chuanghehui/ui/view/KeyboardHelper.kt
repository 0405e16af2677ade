package com.app.chuanghehui.ui.view

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 监听软键盘弹出/收起：比较窗口可见区域与根布局高度，差值超过屏幕高度的 1/4 视为键盘弹出
 */
object KeyboardHelper {

    interface OnKeyboardListener {
        fun onKeyboardChange(visible: Boolean, height: Int)
    }

    interface CommentPanelCallback {
        fun onKeyboardShown(keyboardHeight: Int)

        fun onKeyboardHidden(keyboardHeight: Int)
    }

    fun setKeyboardListener(activity: Activity, listener: (Boolean, Int) -> Unit) {
        val root: View = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var lastVisible = false

            override fun onGlobalLayout() {
                val rect = Rect()
                root.getWindowVisibleDisplayFrame(rect)
                val height = root.rootView.height - rect.bottom
                val visible = height > root.rootView.height / 4
                if (visible != lastVisible) {
                    lastVisible = visible
                    listener(visible, if (visible) height else 0)
                }
            }
        })
    }

    fun setListener(activity: Activity, listener: OnKeyboardListener) {
        setKeyboardListener(activity) { visible, height -> listener.onKeyboardChange(visible, height) }
    }

    fun setListener(activity: Activity, callback: CommentPanelCallback) {
        registerCallback(activity, callback)
    }

    fun registerCallback(activity: Activity, callback: CommentPanelCallback) {
        setKeyboardListener(activity) { visible, height ->
            if (visible) callback.onKeyboardShown(height) else callback.onKeyboardHidden(height)
        }
    }

    fun observeKeyboard(activity: Activity, listener: (Boolean) -> Unit) {
        setKeyboardListener(activity) { visible, _ -> listener(visible) }
    }
}
