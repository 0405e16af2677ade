package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 图标 + 标题 + 说明的提示框（无按钮，由调用方关闭）
 */
class CustomAlertDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var icon = 0
        private var title: CharSequence? = null
        private var message: CharSequence? = null

        fun setIcon(icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun build(): CustomAlertDialog {
            val dialog = CustomAlertDialog(context)
            val density = context.resources.displayMetrics.density
            val padding = (24 * density).toInt()
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER_HORIZONTAL
            root.setPadding(padding, padding, padding, padding)
            if (icon != 0) {
                val iv = ImageView(context)
                iv.setImageResource(icon)
                root.addView(iv)
            }
            val tvTitle = TextView(context)
            tvTitle.text = title
            tvTitle.gravity = Gravity.CENTER
            tvTitle.typeface = Typeface.DEFAULT_BOLD
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            tvTitle.setTextColor(Color.parseColor("#222222"))
            tvTitle.setPadding(0, padding / 2, 0, 0)
            root.addView(tvTitle)
            val tvMessage = TextView(context)
            tvMessage.text = message
            tvMessage.gravity = Gravity.CENTER
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvMessage.setTextColor(Color.parseColor("#666666"))
            tvMessage.setPadding(0, padding / 3, 0, 0)
            root.addView(tvMessage)
            dialog.setContentView(root)
            return dialog
        }
    }
}
