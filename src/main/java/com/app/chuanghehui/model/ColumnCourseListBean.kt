/*
 * Pairs a nullable ColumnCourseItem list with a nullable last_page, both defaulting to null.
 */
package com.app.chuanghehui.model

data class ColumnCourseListBean(
    val data: List<ColumnCourseItem>? = null,
    val last_page: Int? = null
)
