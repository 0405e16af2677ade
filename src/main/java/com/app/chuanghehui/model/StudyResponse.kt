/*
 * Response page of study records, with last page, count and total.
 */
package com.app.chuanghehui.model

data class StudyResponse(
    val data: List<StudyRecordItem>? = null,
    val last_page: Int = 0,
    val count: Int = 0,
    val total: Int = 0
)
