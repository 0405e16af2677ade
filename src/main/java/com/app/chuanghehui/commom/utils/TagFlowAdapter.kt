package com.app.chuanghehui.commom.utils

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.model.NewsBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 动态的话题标签：“#标题”
 */
class TagFlowAdapter(private val inflater: LayoutInflater, datas: List<NewsBean.Dynamic_data.Tag>,
                     private val tags: List<NewsBean.Dynamic_data.Tag>) : TagAdapter<NewsBean.Dynamic_data.Tag>(datas) {

    override fun getView(parent: FlowLayout?, position: Int, t: NewsBean.Dynamic_data.Tag?): View {
        val context = inflater.context
        val padding = context.dp2px(4f)
        return TextView(context).apply {
            text = "#${t?.title ?: tags[position].title ?: ""}"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#4A90E2"))
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setPadding(padding, padding, padding, padding)
        }
    }
}
