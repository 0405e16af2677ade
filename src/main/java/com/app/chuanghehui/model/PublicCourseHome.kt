/*
 * Pairs a tab label with its course list; both are null unless given.
 */
package com.app.chuanghehui.model

data class PublicCourseHome(val tab_name: String? = null, val list: List<PublicCourseXCXBean.Course.CourseBean>? = null)
