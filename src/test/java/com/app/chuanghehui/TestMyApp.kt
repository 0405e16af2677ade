package com.app.chuanghehui

import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.ui.activity.MainActivity
import org.koin.core.context.stopKoin

/**
 * Robolectric makes a new Application for each test in one JVM, where the app would start a new process: Koin's global
 * context is stopped first, and the app's process-wide statics that the tests' paths set start as in a new process.
 */
class TestMyApp : MyApp() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
        MyApp.payInProgress = false
        AppConfig.isFirstEnter = true
        DownLoadManager.instance = null
        MainActivity.sTargetTab = ""
        MainActivity.sGuidePage = null
    }
}
