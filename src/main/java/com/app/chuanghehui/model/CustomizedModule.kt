/*
 * Groups optional lists of public courses, live items and plan activities, and each list defaults
 * to null.
 */
package com.app.chuanghehui.model

data class CustomizedModule (val public_course: MutableList<PublicCourseXCXBean.Course.CourseBean>? = null,
                             val live: MutableList<LiveItem>? = null,
                             val plan : MutableList<ActivityItem>? = null){
}
