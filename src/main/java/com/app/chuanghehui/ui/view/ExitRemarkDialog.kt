package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.ExitRemarkBean

/**
 * 标题、说明和左右两个按钮的确认框：左键回调 "0"，右键回调 "1"
 */
class ExitRemarkDialog(context: Context, private val bean: ExitRemarkBean, val callback: ResultCallback) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding / 2)

        val title = TextView(context)
        title.text = bean.title
        title.gravity = Gravity.CENTER
        title.typeface = Typeface.DEFAULT_BOLD
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        title.setTextColor(Color.parseColor("#222222"))
        root.addView(title)

        val msg = TextView(context)
        msg.text = bean.msg
        msg.gravity = Gravity.CENTER
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        msg.setTextColor(Color.parseColor("#666666"))
        msg.setPadding(0, padding / 2, 0, padding / 2)
        root.addView(msg)

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.addView(button(bean.left_text, FirstOptionClickListener(this)), LinearLayout.LayoutParams(0, (44 * density).toInt(), 1f))
        buttons.addView(button(bean.right_text, SecondOptionClickListener(this)), LinearLayout.LayoutParams(0, (44 * density).toInt(), 1f))
        root.addView(buttons)
        setContentView(root)
    }

    private fun button(text: String?, listener: android.view.View.OnClickListener): TextView {
        val button = TextView(context)
        button.text = text
        button.gravity = Gravity.CENTER
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        button.setTextColor(Color.parseColor("#333333"))
        button.setOnClickListener(listener)
        return button
    }
}
