package com.app.chuanghehui.adapter

import androidx.recyclerview.widget.RecyclerView

/** 列表项状态变化的监听者：持有所在的适配器和列表项，用于刷新该项 */
internal interface ItemStateListener {
    val adapter: RecyclerView.Adapter<*>
    val holder: RecyclerView.ViewHolder
}
