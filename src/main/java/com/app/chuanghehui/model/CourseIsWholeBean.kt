/*
 * A Serializable record of an id, an app_show_time string and an is_whole integer.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class CourseIsWholeBean(    val id: Int = 0,
                                 val app_show_time: String = "",
                                 val is_whole: Int = 0): Serializable{
}
