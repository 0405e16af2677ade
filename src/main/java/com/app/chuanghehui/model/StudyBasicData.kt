/*
 * Carries optional study totals that default to null, with the hour total kept as text.
 */
package com.app.chuanghehui.model

data class StudyBasicData(
        val course_count:Int?=null,
        val study_sum:Int?=null,
        val login_count:Int?=null,
        val study_sum_hour:String?=null
)
