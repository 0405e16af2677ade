package com.app.chuanghehui.downLoad.bean

import java.io.Serializable

/**
 * 已下载的一门课程（按课程汇总的下载）
 */
data class DownLoadCourseInfo(
    var course_id: Int = 0,
    var single_id: Int = 0,
    var class_id: Int = 0,
    var course_name: String = "",
    var course_author: String = "",
    var course_cover_url: String = "",
    /** 0 可用，1 已过期，2 已下架，3 需购买，4 专属 */
    var course_state: Int = 0,
    var video_sum: Int = 0,
    var audio_sum: Int = 0,
    var total_size: Long = 0,
    /** 单独购买过这门课 */
    var haveSingleRight: Boolean = false,
    var lessonList: ArrayList<DownLoadInfo> = ArrayList()
) : Serializable
