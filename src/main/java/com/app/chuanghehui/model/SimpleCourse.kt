/*
 * Holds a course reference on one line; all four fields are required.
 */
package com.app.chuanghehui.model

data class SimpleCourse(val course_id: Int, val type: Int, val class_id: Int, val title: String)
