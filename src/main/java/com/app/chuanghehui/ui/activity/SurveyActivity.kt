package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.init
import com.app.chuanghehui.config.AppConfig
import kotlinx.android.synthetic.main.activity_survey.*

/**
 * 上课回执问卷：postId 为问卷，提交后 showComplete 时展示 successPostId 的完成页
 */
class SurveyActivity : BaseActivity() {

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)
        tvTitle?.text = "上课回执"
        toolbar?.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_survey)
        val postId = intent.getIntExtra("postId", 0)
        val successPostId = intent.getIntExtra("successPostId", 0)
        val showComplete = intent.getBooleanExtra("showComplete", false)
        surveyWebView.init()
        surveyWebView.webViewClient = WebViewClient()
        surveyWebView.loadUrl(AppConfig.FEEDBACK_URL + "?type=questionnaire&post_id=" + postId +
                "&success_post_id=" + successPostId + "&show_complete=" + (if (showComplete) 1 else 0) +
                "&uid=" + UserController.getLoginInfo().user.id + "&isApp=1")
    }

    override fun onBackPressed() {
        if (surveyWebView.canGoBack()) {
            surveyWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
