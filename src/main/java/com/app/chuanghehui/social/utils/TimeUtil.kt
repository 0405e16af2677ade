package com.app.chuanghehui.social.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具
 */
object TimeUtil {

    /** 当天日期，如 20200101，用作上传目录 */
    @JvmStatic
    fun getNowTimeStr(): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())

    /** 距离现在是否超过 3 分钟（毫秒时间戳） */
    @JvmStatic
    fun isIntervalTimeMore3Min(time: Long): Boolean = System.currentTimeMillis() - time > 3 * 60 * 1000L
}
