/*
 * Groups a total count with an optional, mutable list of home modules and an optional
 * advertisement.
 */
package com.app.chuanghehui.model

data class NewHomeData(
    val total: Int,
    val modules: MutableList<HomeItem>? = null,
    val advertisement: AdvertisementItem? = null
)
