package com.app.chuanghehui.commom.utils

import com.app.chuanghehui.model.ConfigBean

object ConfigManager {
    var config: ConfigBean? = null
}
