package com.app.chuanghehui

import org.koin.core.context.stopKoin

/** Robolectric makes a new Application for each test while Koin's context is global: the last test's is stopped first. */
class TestMyApp : MyApp() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
    }
}
