package com.app.chuanghehui.model

data class NewHomeData(
    val total: Int,
    val modules: List<HomeItem>? = null,
    val advertisement: AdvertisementItem? = null
)
