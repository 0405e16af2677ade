package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.CourseSignUpDetailsBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import kotlinx.android.synthetic.main.activity_venture_camp.*
import org.jetbrains.anko.startActivity

/**
 * 创业训练营详情页
 */
class VentureCampActivity : BaseActivity() {
    var title_2: String = ""

    var classId = 0
    var price = 0
    var isFull = 0
    var shareUrl = ""
    var shareTitle = ""
    var shareDescription = ""
    var shareImg = ""
    var planId = "1"
    private var isFirst = false
    var fromAd = ""
    var schoolName = ""

    var activityEvent: CourseSignUpDetailsBean.Activity_event? = CourseSignUpDetailsBean.Activity_event()

    /**
     * 加载训练营详情
     */
    private fun loadCampDetails() {
        httpRequest(apiStores.getCourseSignUpDetails(planId), { data ->
            if (data == null) {
                rlNoContent.visibility = View.VISIBLE
                llContent.visibility = View.GONE
                noContentTV.text = "课程已下架！"
            } else {
                shareUrl = data.share_url
                shareTitle = data.share_title
                shareDescription = data.share_content
                shareImg = data.share_img
                title_2 = data.title
                isFull = data.is_full
                schoolName = data.school_name
                classId = data.class_id
                if (shareUrl.isEmpty()) {
                    ivShare.visibility = View.GONE
                }
                llContent.visibility = View.VISIBLE
                rlNoContent.visibility = View.GONE
                toolbarTitleTv.text = title_2
                if (!isFirst) {
                    price = data.price
                    h5webView?.loadUrl(data.details_url)
                    isFirst = true
                }
                activityEvent = data.activity_event
                when (activityEvent?.status) {
                    0 -> tvSignUp.text = "立即报名"
                    1 -> tvSignUp.text = "报名中，添加学习顾问"
                    2 -> tvSignUp.text = "已报名，去学习"
                    4 -> {
                        tvSignUp.text = "已结束，查看更多精彩课程"
                        tvSignUp.setBackgroundColor(Color.parseColor("#404757"))
                    }
                    null -> {
                        tvSignUp.text = "已结束"
                        tvSignUp.setBackgroundColor(Color.parseColor("#404757"))
                    }
                }
            }
        })
    }

    //分享弹框
    internal fun showShareDialogFor() {
        DialogHelper.showEvaluationDialog(this, VentureCampImageCallback(this))
    }

    //添加学习顾问弹框
    internal fun showWechatQrFor() {
        val event = activityEvent ?: return
        DialogHelper.showContactDialog(this, "为了提供给您更好的服务体验", "请添加专属顾问老师", event.qrcode, event.wechat, EmptyCallback())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = 0
            window.statusBarColor = Color.WHITE
        }
        setContentView(R.layout.activity_venture_camp)
        if (intent.hasExtra("fromAD")) {
            fromAd = intent.getStringExtra("fromAD") ?: ""
        }
        planId = intent.getStringExtra("plan_id") ?: planId
        toolBar?.setNavigationOnClickListener(VentureCampEnterListener(this))
        ivReturn1?.setOnClickListener(VentureCampBackClickListener(this))
        ivShare?.setOnClickListener(VentureCampClickListener(this))
        toolbarTitleTv?.text = "训练营详情"
        h5webView?.settings?.javaScriptEnabled = true
        h5webView?.webViewClient = NoRedirectWebViewClient2()
        h5webView?.webChromeClient = WebProgressChromeClient(this)
        llConsulting?.setOnClickListener(VentureCampClickListener2(this))
        tvSignUp?.setOnClickListener(VentureCampClickListener3(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromAd == "AD") {
                if (UserController.isGuest()) {
                    startActivity<GuestModeActivity>()
                } else {
                    startActivity<MainActivity>()
                }
            }
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        loadCampDetails()
    }
}
