/*
 * Shows one course plan's details. onCreate reads the plan_id and optional fromAD extras, and each
 * onResume then fetches the details by planId. The fetch fills the toolbar title, share fields and
 * sign-up button, and loads the details web page only the first time it succeeds. Click handling
 * lives in separate listener classes that are given this activity and read its fields, such as
 * activityEvent, price and classId. The back key, when fromAd is "AD", opens the guest or main
 * screen before finishing.
 */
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
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.githang.statusbar.StatusBarCompat
import kotlinx.android.synthetic.main.activity_refuel_bag_details.*
import org.jetbrains.anko.startActivity

/**
 * 课程详情页
 */
class RefuelBagDetailsActivity : BaseActivity() {
    /**
     * Course title from the latest fetch, which replaces the toolbar text.
     */
    var title_2: String = ""

    internal var classId = 0
    internal var price = 0
    internal var isFull = 0
    /**
     * An empty share URL after a fetch hides the share icon.
     */
    var shareUrl = ""
    var shareTitle = ""
    var shareContent = ""
    var shareImg = ""
    /**
     * The default "1" is replaced in onCreate by the plan_id extra.
     */
    internal var planId = "1"
    /**
     * Becomes true after the first non-null fetch, so price and the web page are set once while
     * later fetches refresh everything else.
     */
    private var isFirst = false
    /**
     * Holds the fromAD extra when one is present, otherwise stays "".
     */
    internal var fromAd = ""
    var schoolName = ""
    private var group = PublicCourseVipXCXBean.Group()

    /**
     * Starts as an empty instance and is only reassigned from a non-null activity_event, so a
     * later fetch without one keeps the previous value.
     */
    var activityEvent: CourseSignUpDetailsBean.Activity_event? = CourseSignUpDetailsBean.Activity_event()

    /**
     * 加载课程详情
     */
    private fun loadCourseDetails() {
        // A null result switches to the empty view with a taken-down message. Otherwise the
        // content view is shown and the fields above are refreshed.
        httpRequest(apiStores.getCourseSignUpDetails(planId), { data ->
            if (data == null) {
                rlNoContent.visibility = View.VISIBLE
                llContent.visibility = View.GONE
                noContentTV.text = "课程已下架！"

            } else {
                shareUrl = data.share_url
                shareTitle = data.share_title
                shareContent = data.share_content
                shareImg = data.share_img
                title_2 = data.title
                isFull = data.is_full
                schoolName = data.school_name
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
                // The status picks the button label. 0 means free claim, 1 means claiming, 2 means
                // claimed and also stores data.class_id, and 4 means expired with white text on a
                // dark background. Any other status leaves the button as it was.
                if (data.activity_event != null) {
                    activityEvent = data.activity_event
                    when (activityEvent!!.status) {
                        0 -> {
                            tvSignUp.text = "立即免费申领"
                            tvSignUp.setBackgroundColor(Color.parseColor("#E9D3A6"))
                        }
                        1 -> {
                            tvSignUp.text = "申领中，添加学习顾问"
                            tvSignUp.setBackgroundColor(Color.parseColor("#E9D3A6"))

                        }
                        2 -> {
                            classId = data.class_id
                            tvSignUp.text = "已领取，去学习"
                            tvSignUp.setBackgroundColor(Color.parseColor("#E9D3A6"))
                        }
                        4 -> {
                            tvSignUp.text = "已过期，查看更多精彩课程"
                            tvSignUp.setTextColor(Color.parseColor("#ffffff"))
                            tvSignUp?.setBackgroundColor(Color.parseColor("#404757"))
                        }
                    }
                } else {
                    // A missing activity_event gets the same expired styling as status 4.
                    tvSignUp.text = "已过期，查看更多精彩课程"
                    tvSignUp.setTextColor(Color.parseColor("#ffffff"))
                    tvSignUp?.setBackgroundColor(Color.parseColor("#404757"))
                }
            }
        })
    }

    //分享弹框
    internal fun showShareDialog() {
        // The share dialog reports back through a callback holding this activity.
        DialogHelper.showEvaluationDialog(this, RefuelBagShareCallback(this))
    }

    //关于老师提示弹框
    internal fun showConsultDialog() {
        // Uses qrcode and wechat from the latest event, or from the empty default if no fetch has
        // supplied one.
        val qrcodeUrl = activityEvent!!.qrcode
        DialogHelper.showContactDialog(this, "为了提供给您更好的服务体验", "请添加专属顾问老师", qrcodeUrl, activityEvent!!.wechat, RefuelBagConsultCallback(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Lollipop and later, this clears system UI flags and sets a white status bar.
        // StatusBarCompat sets white again after the layout is in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = 0
            window.statusBarColor = Color.WHITE
        }
        setContentView(R.layout.activity_refuel_bag_details)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        // fromAD is optional. plan_id is read unconditionally.
        if (intent.hasExtra("fromAD")) {
            fromAd = this.getIntent().getStringExtra("fromAD")
        }
        planId = getIntent().getStringExtra("plan_id")
        toolBar?.setNavigationOnClickListener(RefuelBagCloseClickListener(this))
        ivShare?.setOnClickListener(RefuelBagRefreshClickListener(this))
        toolbarTitleTv?.text = "课程详情"
        h5webView?.setWebViewClient(NoRedirectWebViewClient2())
        h5webView?.setWebChromeClient(ProgressWebChromeClient(this))
        llConsulting?.setOnClickListener(LoginClickListener(this))
        tvSignUp?.setOnClickListener(ActivityEventClickListener(this))
        ivReturn1?.setOnClickListener(com.app.chuanghehui.commom.base.FinishClickListener(this))
    }

    /**
     * For back, it starts GuestModeActivity for guests or MainActivity for others when fromAd is
     * "AD", then finishes and returns false without calling super. Other keys get the default
     * handling.
     */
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
        } else {
            return super.onKeyDown(keyCode, event)

        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps sign-up status and share data current, while isFirst
        // stops the page from reloading.
        loadCourseDetails()
    }
}
