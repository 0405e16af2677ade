/*
 * Fades in the rl_title bar of SelfExamineResultActivity as the page scrolls, mapping the vertical
 * offset to the alpha of a white background.
 */
package com.app.chuanghehui.ui.activity.home.course

import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R

/**
 * @ClassName SelfExamineScrollListener
 * @Description 得分页滚动变色
 */
internal class SelfExamineScrollListener(
    private val activity: SelfExamineResultActivity
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        // For any positive scroll, opaque white is set first and then overwritten below by the
        // alpha-scaled colour.
        if (scrollY > 0) {
            activity.findViewById<android.widget.RelativeLayout>(R.id.rl_title)
                .setBackgroundColor(android.graphics.Color.parseColor("#FFFFFF"))
        }
        // Alpha grows linearly over the first 300 pixels and is clamped to 0..1. For example,
        // scrollY 150 gives 0.5, then 127, hex 7f, and the colour #7fFFFFFF.
        var alpha = scrollY.toFloat() / 300
        if (alpha > 1) alpha = 1f
        if (alpha < 0) alpha = 0f
        val intValue = (alpha * 255).toInt()
        var str = Integer.toHexString(intValue)
        // Single-digit hex is padded so the string stays in #AARRGGBB form; for example, 10
        // becomes 0a.
        if (Integer.toHexString(intValue).length == 1) {
            str = "0" + Integer.toHexString(intValue)
        }
        activity.findViewById<android.widget.RelativeLayout>(R.id.rl_title)
            .setBackgroundColor(android.graphics.Color.parseColor("#" + str + "FFFFFF"))
    }
}
