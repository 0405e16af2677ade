/*
 * Groups title, cover, QR code and item data; only nickName must be given, others default.
 */
package com.app.chuanghehui.model

data class KpShareData(
    val title: String? = null,
    val cover: String? = null,
    val times:String? = null,
    val nickName:String,
    val tip: String? = null,
    val qrCode: String? = null,
    val type_name:String = "",
    val itemData: VLogVideoItemBean.Data? = null
)
