package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * 嵌在滚动布局里的 ListView：高度按全部条目展开
 */
class MyListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
