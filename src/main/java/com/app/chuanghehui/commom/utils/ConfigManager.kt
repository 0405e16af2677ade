/*
 * Keeps one shared, nullable ConfigBean; ConfigHolder's two properties and getter all read that
 * same field live.
 */
package com.app.chuanghehui.commom.utils

import com.app.chuanghehui.model.ConfigBean

object ConfigManager {
    var config: ConfigBean? = null

    object ConfigHolder {
        val config: ConfigBean?
            @JvmName("currentConfig") get() = ConfigManager.config

        fun getConfig(): ConfigBean? = ConfigManager.config

        val shareConfig: ConfigBean?
            get() = ConfigManager.config
    }
}
