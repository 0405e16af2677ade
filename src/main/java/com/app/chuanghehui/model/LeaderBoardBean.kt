/*
 * Holds one self Item, a list of Items and share data, all nullable.
 */
package com.app.chuanghehui.model

data class LeaderBoardBean(
    val self: Item? = null,
    val share: ShareData? = null,
    val list: List<Item>? = null
)
