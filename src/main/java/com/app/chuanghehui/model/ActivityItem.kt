/*
 * Activity entry whose id, three cover fields and type are all nullable, defaulting to null.
 */
package com.app.chuanghehui.model

data class ActivityItem (
    val id:Int?=null,
    val cover: String?=null,//封面
    val list_cover: String?=null,//列表封面
    val cover_url: String?=null,//封面
    val type: String?=null,//类型
)
