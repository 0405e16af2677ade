/*
 * About screen that sets the toolbar title and shows the app name, a version string and a build
 * label taken from AppConfig.BASE_URL.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity

class AboutActivity: BaseActivity() {
    override fun initToolBar(toolBar: Toolbar?, toolBarTitle: TextView?, toolBarRightBtn: TextView?, back: ImageView?) {
        super.initToolBar(toolBar, toolBarTitle, toolBarRightBtn, back)
        toolBarTitle?.text = "关于我们"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_about)
        setStatusBarColor()
        // Checks run in order: a URL containing "stage" yields Dev even if it also contains
        // "image", one with only "image" yields Pre, and anything else yields Rel.
        var buildType = if (AppConfig.BASE_URL.contains("stage")) "Dev" else if (AppConfig.BASE_URL.contains("image")) "Pre" else "Rel"
        var versionTV = findViewById<TextView>(R.id.versionTV)
        versionTV?.text = "知行学堂 v 3.8.71 - $buildType"
    }
}
