/*
 * Holds a title, subtitle and list of course entries; every field may be null.
 */
package com.app.chuanghehui.model

data class LimitedFree(
    val title: String?=null,
    val subtitle: String?=null,
    val list:List<PublicCourseXCXBean.Course.CourseBean>? =null
)
