package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.toastCenter

/**
 * 底部评论输入框：点“发送”把输入的内容交给回调
 */
class CallbackDialog(context: Context, private val callback: ResultCallback) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)

        val input = EditText(context)
        input.hint = "说点什么吧"
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        input.maxLines = 4
        root.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val send = TextView(context)
        send.text = "发送"
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        send.setPadding(padding, 0, 0, 0)
        send.setOnClickListener {
            val comment = input.text.toString().trim()
            if (comment.isEmpty()) {
                context.toastCenter("请输入评论内容")
            } else {
                callback.onCallback(comment)
                dismiss()
            }
        }
        root.addView(send)
        setContentView(root)

        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        input.requestFocus()
    }
}
