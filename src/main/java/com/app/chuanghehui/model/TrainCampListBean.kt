package com.app.chuanghehui.model

/**
 * 训练营列表（分页）
 */
data class TrainCampListBean(
    val total: Int = 0,
    val data: List<Data> = listOf()
) {
    data class Data(
        val id: Int = 0,
        val title: String = "",
        val cover: String = "",
        /** 2 为列表末尾的“没有更多”条 */
        val type: Int = 0
    )
}
