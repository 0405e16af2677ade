/*
 * All fields are nullable; id, cover and title default to null, the rest to 0.
 */
package com.app.chuanghehui.model

data class ColumnCourseItem(
    val id: Int? = null,
    val cover: String? = null,
    val title: String? = null,
    val price: Int? = 0,
    val market_price: Int?= 0,
    val status: Int? = 0,
    val class_id: Int? = 0
)
