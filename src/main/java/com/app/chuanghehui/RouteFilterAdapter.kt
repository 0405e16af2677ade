/*
 * Android log adapter whose output is turned on or off as a whole by AppConfig.logEnabled.
 */
package com.app.chuanghehui

import com.app.chuanghehui.config.AppConfig
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.PrettyFormatStrategy

class RouteFilterAdapter(private val handler: PrettyFormatStrategy, callback: FormatStrategy): AndroidLogAdapter(callback) {
    /**
     * Priority and tag are ignored, so every log level is gated by that single flag.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return AppConfig.logEnabled
    }
}
