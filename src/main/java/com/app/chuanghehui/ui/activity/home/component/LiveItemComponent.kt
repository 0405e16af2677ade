package com.app.chuanghehui.ui.activity.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.LiveItem
import com.app.chuanghehui.ui.view.RoundTextView
import kotlin.jvm.internal.Ref

/**
 * 首页的一场直播：标题和按钮（预约 / 看直播），点内容去活动详情
 */
class LiveItemComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val rtvBtn: RoundTextView
    private val tvLiveTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_item, this, true)
        rtvBtn = findViewById(R.id.rtvBtn)
        tvLiveTitle = findViewById(R.id.tvLiveTitle)
        findViewById<View>(R.id.rtvBtnTwo).visibility = View.GONE
    }

    /**
     * @param inList 在直播列表里（标题单行）
     */
    fun bind(item: LiveItem, inList: Boolean = false) {
        tvLiveTitle.text = item.title
        tvLiveTitle.maxLines = if (inList) 1 else 2
        // 1 预约报名，2 进入直播间
        val clickState = Ref.IntRef()
        clickState.element = if (item.subs_status == "1") 2 else 1
        rtvBtn.text = if (clickState.element == 2) context.getStringFromId(R.string.live_component_livepreview) else "预约"
        rtvBtn.setOnClickListener(LiveItemClickListener(this, item, clickState))
        setOnClickListener(LiveItemContentClickListener(this, item))
    }
}
