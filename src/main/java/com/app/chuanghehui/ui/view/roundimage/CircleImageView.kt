package com.app.chuanghehui.ui.view.roundimage

import android.content.Context
import android.util.AttributeSet

/**
 * 圆形头像
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundImageView(context, attrs, defStyleAttr) {

    override val radius: Float
        get() = Float.MAX_VALUE
}
