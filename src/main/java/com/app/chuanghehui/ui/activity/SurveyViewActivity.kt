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
 * 查看已提交的上课回执：postId 为问卷，role 为查看者身份
 */
class SurveyViewActivity : BaseActivity() {

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)
        tvTitle?.text = "查看上课回执"
        toolbar?.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_survey)
        val postId = intent.getIntExtra("postId", 0)
        val role = intent.getIntExtra("role", -1)
        surveyWebView.init()
        surveyWebView.webViewClient = WebViewClient()
        surveyWebView.loadUrl(AppConfig.FEEDBACK_URL + "?type=questionnaire&post_id=" + postId +
                "&role=" + role + "&uid=" + UserController.getLoginInfo().user.id + "&isApp=1")
    }
}
