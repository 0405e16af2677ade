package com.app.chuanghehui.adapter

import com.app.chuanghehui.model.SimpleListBean

/** 单选列表的宿主：记录选中项并回调点击 */
internal interface GroupHost {
    fun updateSelection(item: SimpleListBean)
    fun onItemClick(item: SimpleListBean)
}
