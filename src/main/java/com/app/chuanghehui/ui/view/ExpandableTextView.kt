package com.app.chuanghehui.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 练习内容：收起时最多显示几行，末尾省略
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    /** 按给定的显示宽度排版内容 */
    fun setContent(content: String?, width: Int) {
        maxWidth = width
        text = content
    }

    companion object {
        private const val COLLAPSED_LINES = 4
    }
}
