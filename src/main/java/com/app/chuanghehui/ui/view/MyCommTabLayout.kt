package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

/**
 * 课程页内容区的 Tab（课件/练习/案例）
 */
class MyCommTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonTabLayout(context, attrs)
