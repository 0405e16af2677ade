package com.app.chuanghehui.downLoad.bean

import java.io.Serializable

/**
 * 一条下载（一节课的视频或音频）
 * downLoad_state：-1 新建，0 开始，1 等待，2 下载中，3 暂停，4 完成，5 失败或文件丢失，6 取消
 */
data class DownLoadInfo(
    var id: Int = 0,
    var lesson_id: Int = 0,
    var lesson_name: String = "",
    var lesson_duration: Int = 0,
    var lesson_size: Long = 0,
    var lesson_type: String = "",
    var lesson_chapter: Int = 0,
    var lesson_url: String = "",
    var lesson_save_path: String = "",
    var course_id: Int = 0,
    var single_id: Int = 0,
    var course_name: String = "",
    var course_cover_url: String = "",
    var course_author: String = "",
    var course_chapter_num: Int = 0,
    var class_id: Int = 0,
    var finished: Long = 0,
    var share_qrcode: String = "",
    var share_url: String = "",
    var last_watch_progress: Int = 0,
    var speed: Float = 1f,
    var playType: Int = 0,
    var downLoad_state: Int = -1,
    /** 课程状态：0 可用，1 已过期，2 已下架，3 需购买，4 专属（不存库） */
    var course_state: Int = 0,
    /** 列表里是否选中（不存库） */
    var isChecked: Boolean = false
) : Serializable
