package com.app.chuanghehui.ui.activity.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 首页模块标题栏：标题、副标题，右侧“更多”点击后按模块类型跳转（见 TitleItemClickListener）
 */
class TitleComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvTitle = TextView(context)
    private val tvSubtitle = TextView(context)
    private val tvMore = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp(16f)
        setPadding(padding, dp(12f), padding, dp(8f))

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        tvTitle.setTextColor(Color.parseColor("#222222"))
        tvTitle.typeface = Typeface.DEFAULT_BOLD
        tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvSubtitle.setTextColor(Color.parseColor("#999999"))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(tvTitle)
        texts.addView(tvSubtitle)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvMore.setTextColor(Color.parseColor("#999999"))
        addView(tvMore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * @param type 模块类型，决定“更多”跳到哪里
     * @param showMore 是否显示“更多”
     * @param more “更多”的文字，空时用“全部”
     */
    fun bind(title: String, subtitle: String, type: Int, showMore: Boolean = true, more: String? = null, schoolId: String? = null) {
        tvTitle.text = title
        tvSubtitle.text = subtitle
        tvSubtitle.visibility = if (subtitle.isEmpty()) GONE else VISIBLE
        tvMore.text = "${if (more.isNullOrEmpty()) "全部" else more} >"
        tvMore.visibility = if (showMore) VISIBLE else GONE
        tvMore.setOnClickListener(if (showMore) TitleItemClickListener(this, title, type, schoolId) else null)
    }

    private fun dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
