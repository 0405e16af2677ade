/*
 * Shows one activity's details page in a WebView and drives the native share, reservation and
 * sign-up buttons around it. onCreate reads the activity id and an optional ad-origin flag from
 * the intent, configures the WebView, registers the JS bridge and click listeners, and caches a
 * points value from the shared config. Every onResume refetches the details. The response is
 * stored, its detail URL is loaded, share JSON is built, and updateSignUpButtons derives button
 * labels and styles from the activity type and time-based statuses. The listener, bridge and
 * callback objects are all built with this activity, which exposes sign-up actions, a membership
 * check and setters for its state.
 */
package com.app.chuanghehui.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityDetailsBean
import com.app.chuanghehui.model.ConfigBean
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.webview_activity_trae.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class ActivityDetailsActivity : BaseActivity() {

    /**
     * Read only by initJsBridge, where false allows the stored access token to be handed to the
     * page.
     */
    private var isLoggedOut =false
    /**
     * Points value copied from the config item of type 3. It stays 0 when the config is null or
     * has no such item, and the detail URL is then loaded without an integral parameter.
     */
    private var integral =0

    /**
     * Guards onSignUpClick against overlapping ticket-info requests. It is set true before the
     * request and set false in its success callback, and setSignUpInProgress lets other code reset
     * it.
     */
    private var mIsSignUpInProgress = false
    /**
     * May be null because getStringExtra is nullable; loadActivityDetails skips the request when
     * it is null. onResume parses it with toInt, so it must hold a decimal integer there.
     */
    internal var mActivityId: String? = ""
    /**
     * Holds the number field returned by getCategoryNum, stored through setOnlineStatus; it starts
     * as "-1".
     */
    private var mOnlineStatus = "-1"
    /**
     * Starts as a default-constructed bean and is replaced wholesale by setActivityDetails on each
     * successful details response.
     */
    private var mActivityDetails = ActivityDetailsBean()
    /**
     * The value "AD" changes back-key handling: with no web history, a home screen is launched
     * before this screen finishes.
     */
    internal var fromAd = ""
    /**
     * Despite its name, this holds a JSON string with title, cover_url, share_qrcode, xcx_cover
     * and id. It stays empty until a shareable activity loads, and it is passed to the ticket
     * dialog.
     */
    private var shareUrl = ""

    private var ispending: Boolean? = false

    private var extra = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById and the synthetic view properties such as
        // webView are touched.
        setContentView(R.layout.webview_activity_trae)
        val ll_title= findViewById<LinearLayout>(R.id.ll_title)
        // The title bar starts fully transparent.
        ll_title.alpha=0f
        if(intent.hasExtra("fromAD")){
            fromAd= intent.getStringExtra("fromAD")
        }

        findViewById<ImageView>(R.id.ivReturn).setOnClickListener(ActivityDetailsExitClickListener(this))
        StatusBarUtil.setStatusBarColor(this, com.tencent.qcloud.ui.R.color.white,0f)
        StatusBarUtil.setNavigationBarColor(this, com.tencent.qcloud.ui.R.color.black,0f)
        if (intent.hasExtra("activityId")) {
            mActivityId = intent.getStringExtra("activityId")
        }

        webView.settings.domStorageEnabled=true
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setDisplayZoomControls(true)
        webView?.settings?.supportZoom()
        webView?.settings?.builtInZoomControls = false
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Appends a fixed suffix to the default user agent, so the served page can tell requests
        // made from inside this app.
        webView?.settings?.userAgentString = webView?.settings?.userAgentString + "-ANDROID-CHH-APP"
        Logger.d("webView?.settings?.userAgentString===${webView?.settings?.userAgentString}")

        webView.setWebChromeClient(ActivityDetailsChromeClient(this))
        // The bridge is set up here, once per creation, while the page itself is loaded later from
        // onResume.
        initJsBridge()
        webView.setListener(WebListener(this))

        tv_Share_webview.setOnClickListener(ActivityShareClickListener(this))

        tv_orange_webview.setOnClickListener(ActivityDetailsClickListener(this))

        tv_grey_webview.setOnClickListener(ActivityDetailsClickListener2(this))

        // Runs in onCreate, before the first onResume, so integral is already set when
        // loadActivityDetails builds the URL.
        loadScoreConfig()
    }

    /**
     * Scans every item, so the last item of type 3 wins. For example, type-3 items with points 5
     * and then 10 leave integral at 10. A null config leaves integral unchanged.
     */
    private fun loadScoreConfig() {
        if (ConfigManager.config != null) {
            val bean: ConfigBean = ConfigManager.config!!
            for (item in bean.itemList) {
                if (item.type == 3) {
                    integral = item.point
                }
            }
        }
    }

    private fun initJsBridge() {
        val competenceHandle = ActivityDetailsBridgeHandler(this)
        // Exposes the "_openvip_" handler, which the page can call, backed by a handler built with
        // this activity.
        webView.registerHandler("_openvip_", competenceHandle)

        // The token is pushed to the page through "_init_" only when it is non-empty, and the
        // reply is ignored by the no-op callback.
        if (!isLoggedOut) {
            var accessToken = UserController.getUserInfo().accessToken
            if (accessToken.isNotEmpty()) {
                val json = JsonObject()
                json.addProperty("token", UserController.getUserInfo().accessToken)
                webView.callHandler("_init_", json, NoOpResultCallback2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView!=null) {
            // The WebView is destroyed after super.onDestroy so it releases its resources with the
            // screen.
            webView.destroy()
        }
    }

    private fun goBackOrFinish() {
        // Web history is consumed first; the activity finishes only when the WebView has no page
        // to return to.
        if (webView.canGoBack()) {
            webView.goBack() // goBack()表示返回webView的上一页面
        } else {
            finish()
        }
    }

    /**
     * Back is handled entirely here and super is not called for it; all other keys fall through to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Example: a launch with fromAD "AD" and no web history starts GuestModeActivity
                // for guests or MainActivity otherwise. goBackOrFinish then finishes this screen,
                // because canGoBack is still false.
                if(fromAd=="AD" && !webView.canGoBack()){
                    if(UserController.isGuest()){
                        startActivity<GuestModeActivity>()
                    }else {
                        startActivity<MainActivity>()
                    }
                }
                goBackOrFinish()
                false
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }




    /**
     * Only request code 86 is handled. If any result is granted, the method returns silently.
     * Otherwise one toast is shown per requested permission. For example, both storage permissions
     * denied gives two storage toasts, and an empty permissions array shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 86) {   // 表示是我们自己申请的权限,请求码为86
            if (permissions.size != 0) {
                // 只要有一项权限已授予就不再提示
                if (grantResults.size != 0) {
                    // An empty grantResults skips this loop, so every listed permission still gets
                    // its toast.
                    for (i in grantResults) {
                        if (i == PackageManager.PERMISSION_GRANTED)
                            return
                    }
                }

                for (s in permissions) {
                    when (s) {
                        Manifest.permission.READ_EXTERNAL_STORAGE -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启存储权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启存储权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        Manifest.permission.RECORD_AUDIO -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启录音权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        Manifest.permission.CALL_PHONE -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启拨打电话权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        Manifest.permission.CAMERA -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启相机权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启定位权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        Manifest.permission.READ_CONTACTS -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启读取联系人权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        else -> {
                            val toast = Toast.makeText(this@ActivityDetailsActivity, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启权限。", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Details are refetched on every resume, so returning to this screen redraws the page and
        // the buttons from fresh server data.
        loadActivityDetails()
        // The tracking event uses the activity id parsed as an Int, and it is skipped only when
        // the id is null.
        mActivityId?.let { EventTracker.trackEventWithIds("view","ActivitypageView","",0,it.toInt(),0,0) }
    }

    /**
     * Fetches the details for mActivityId and chains the page load, the share setup, an optional
     * category-count request and the button refresh. Failures go to the two closures passed last.
     */
    fun loadActivityDetails() {
        // Only null is rejected; an empty string still reaches the request.
        if (null == mActivityId) return
        httpRequest(apiStoresSmallActivity
                .getActivityDetails(
                        UserController.getUserInfo().user.mobile,
                        UserController.getUserInfo().user.id,
                        mActivityId!!,
                        "1"),
                {
                    // The non-null assertion throws if the success callback delivers a null body.
                    setActivityDetails(it!!)
                    if (integral > 0) {
                        // The parameter is joined with "&", so detail_url must already carry a
                        // query. For example, "...detail?id=7" with integral 20 becomes
                        // "...detail?id=7&integral=20".
                        webView?.loadUrl("${mActivityDetails.activity_info.detail_url}&integral=$integral")
                    } else {
                        webView?.loadUrl(mActivityDetails.activity_info.detail_url)
                    }
                    // Only the string "1" shows the share button and rebuilds shareUrl; any other
                    // value hides the button and leaves shareUrl as it was.
                    if (mActivityDetails.activity_info.is_share == "1") {
                        tv_Share_webview.visibility = View.VISIBLE
                        val jsonStr = JSONObject()
                        jsonStr.put("title", mActivityDetails.activity_info.title)
                        jsonStr.put("cover_url", mActivityDetails.activity_info.cover_url)
                        jsonStr.put("share_qrcode", mActivityDetails.activity_info.share_qrcode)
                        jsonStr.put("xcx_cover", mActivityDetails.activity_info.xcx_cover)
                        jsonStr.put("id", mActivityDetails.activity_info.id)
                        shareUrl = jsonStr.toString()
                    } else {
                        tv_Share_webview.visibility = View.GONE
                    }

                    // The category count is requested only for users with a non-blank mobile, and
                    // its result only updates mOnlineStatus.
                    if (UserController.getUserInfo().user.mobile.isNotBlank()) {
                        httpRequest(apiStores.getCategoryNum(mActivityDetails.activity_info.category_id, UserController.getUserInfo().user.mobile),
                                {
                                    setOnlineStatus(it!!.number)
                                },
                                ActivityDetailsActivityHttpDetailsClosure1x1x2)
                    }

                    // Runs right after the count request is issued, not after it returns; the
                    // buttons depend only on mActivityDetails.
                    updateSignUpButtons()

                },
                ActivityDetailsActivityHttpDetailsClosure1x2, ActivityDetailsActivityHttpDetailsClosure1x3)
    }

    /**
     * The colours and backgrounds are reset first, so a repeated call does not keep grey styling
     * from an earlier state. Type "1" uses only the grey button, type "2" uses only the orange
     * button, and type "3" uses both. For any other type, only the reset is applied and visibility
     * is left unchanged.
     */
    fun updateSignUpButtons() {

        tv_grey_webview.setTextColor(Color.parseColor("#ffffff"))
        tv_orange_webview.setTextColor(Color.parseColor("#ffffff"))
        tv_grey_webview.setBackgroundResource(R.drawable.bg_activity_signup_grey)
        tv_orange_webview.setBackgroundResource(R.drawable.bg_activity_attendance_orange)
        when (mActivityDetails.activity_info.type) {
            "1" -> {
                tv_orange_webview.visibility = View.GONE
                tv_grey_webview.visibility = View.VISIBLE
                // For type "1" the grey button takes the orange background until a status below
                // turns it grey.
                tv_grey_webview.setBackgroundResource(R.drawable.bg_activity_attendance_orange)

                // A null or empty sign-up end time is passed as "". The returned status picks the
                // label: 0 means sign up, 1 means already signed up and 2 means ended.
                val slow = AppUtils.getSignInStatus(mActivityDetails.time_now,
                        if (mActivityDetails.activity_info.sign_up_end_time.isNullOrEmpty()) "" else mActivityDetails.activity_info.sign_up_end_time,
                        mActivityDetails.activity_info.start_time,
                        mActivityDetails.activity_info.end_time)

                // Statuses other than 0, 1 or 2 leave the text as it was.
                when (slow) {
                    0 -> {
                        tv_grey_webview.text = getStringFromId(R.string.signup)
                    }
                    1 -> {
                        tv_grey_webview.text = getStringFromId(R.string.already_signup)
                        tv_grey_webview.setTextColor(Color.parseColor("#AEAEAE"))
                        tv_grey_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                    }
                    2 -> {
                        tv_grey_webview.text = getStringFromId(R.string.ended)
                        tv_grey_webview.setTextColor(Color.parseColor("#AEAEAE"))
                        tv_grey_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                    }
                }

            }
            "2" -> {
                tv_orange_webview.visibility = View.VISIBLE
                tv_grey_webview.visibility = View.GONE
                // The attendance status is computed from live_start_time and live_end_time rather
                // than from the sign-up times.
                val attendence = AppUtils.getAttendanceStatus(mActivityDetails.time_now, mActivityDetails.activity_info.live_start_time, mActivityDetails.activity_info.live_end_time)
                when (attendence) {
                    0 -> {
                        // "-1" or "0" shows the appointment label and "1" shows the subscribed
                        // label in grey. Any other value leaves the text unchanged.
                        when (mActivityDetails.activity_info.pc_user_activity_online_status) {
                            "-1", "0" -> {
                                tv_orange_webview.text = getStringFromId(R.string.appointment)
                            }
                            "1" -> {
                                tv_orange_webview.text = getStringFromId(R.string.already_subscribe)
                                tv_orange_webview.setTextColor(Color.parseColor("#AEAEAE"))
                                tv_orange_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                            }
                        }
                    }
                    1 -> {
                        tv_orange_webview.text = getStringFromId(R.string.now_attending)
                    }
                    2 -> {
                        // Only "0" shows the grey ended label; any other if_replay value offers a
                        // replay.
                        if (mActivityDetails.activity_info.if_replay == "0") {
                            tv_orange_webview.text = getStringFromId(R.string.ended)
                            tv_orange_webview.setTextColor(Color.parseColor("#AEAEAE"))
                            tv_orange_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                        } else {
                            tv_orange_webview.text = getStringFromId(R.string.replay)
                        }
                    }
                }
            }
            "3" -> {
                tv_orange_webview.visibility = View.VISIBLE
                tv_grey_webview.visibility = View.VISIBLE
                //线下
                val slow = AppUtils.getSignInStatus(mActivityDetails.time_now,
                        if (mActivityDetails.activity_info.sign_up_end_time.isNullOrEmpty()) "" else mActivityDetails.activity_info.sign_up_end_time,
                        mActivityDetails.activity_info.start_time,
                        mActivityDetails.activity_info.end_time)

                when (slow) {
                    0 -> {
                        tv_grey_webview.text = getStringFromId(R.string.signup)
                    }
                    1 -> {
                        tv_grey_webview.text = getStringFromId(R.string.already_signup)
                        tv_grey_webview.setTextColor(Color.parseColor("#AEAEAE"))
                        tv_grey_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                    }
                    2 -> {
                        tv_grey_webview.text = getStringFromId(R.string.ended)
                        tv_grey_webview.setTextColor(Color.parseColor("#AEAEAE"))
                        tv_grey_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                    }
                }

                //线上
                val attendence = AppUtils.getAttendanceStatus(mActivityDetails.time_now, mActivityDetails.activity_info.live_start_time, mActivityDetails.activity_info.live_end_time)
                when (attendence) {
                    0 -> {
                        when (mActivityDetails.activity_info.pc_user_activity_online_status) {
                            "-1", "0" -> {
                                tv_orange_webview.text = getStringFromId(R.string.appointment)
                            }
                            "1" -> {
                                tv_orange_webview.text = getStringFromId(R.string.already_subscribe)
                                tv_orange_webview.setTextColor(Color.parseColor("#AEAEAE"))
                                tv_orange_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                            }
                        }
                    }
                    1 -> {
                        tv_orange_webview.text = getStringFromId(R.string.now_attending)
                    }
                    2 -> {
                        if (mActivityDetails.activity_info.if_replay == "0") {
                            tv_orange_webview.text = getStringFromId(R.string.ended)
                            tv_orange_webview.setTextColor(Color.parseColor("#AEAEAE"))
                            tv_orange_webview.setBackgroundResource(R.drawable.bg_activity_already_signup)
                        } else {
                            tv_orange_webview.text = getStringFromId(R.string.replay)
                        }
                    }
                }

                // The two labels are compared as CharSequence. For example, when both say ended,
                // the grey button is hidden so only one ended button shows.
                if (tv_orange_webview.text == tv_grey_webview.text) {
                    tv_grey_webview.visibility = View.GONE
                }
            }
        }
    }


    fun setOnlineStatus(status: String) {
        // Called from the category-count callback in loadActivityDetails.
        mOnlineStatus = status
    }

    fun getActivityDetails(): ActivityDetailsBean {
        return mActivityDetails
    }

    fun setActivityDetails(bean: ActivityDetailsBean) {
        // The bean is swapped without redrawing; updateSignUpButtons must be called afterwards for
        // the buttons to reflect it.
        mActivityDetails = bean
    }

    fun setSignUpInProgress(inProgress: Boolean){
        // Lets other code clear or set the guard used by onSignUpClick.
        mIsSignUpInProgress = inProgress
    }



    /**
     * Returns true and opens the option dialog with a VIP callback only when isMenber is 1,
     * is_antispam_free is not "1" (null counts as not "1"), and the user's is_member is "0".
     * Otherwise it returns false with no side effects.
     */
    internal fun checkMemberAccess(isMenber: Int, is_antispam_free: String?):Boolean {
        if (isMenber == 1 && is_antispam_free != "1" && UserController.getUserInfo().user.is_member == "0") {
            DialogHelper.showOptionDialog(this, 0, ActivityDetailsVipCallback(this))
            return true
        }
        return false
    }

    /**
     * 线下报名
     */
    fun onSignUpClick() {
        // Category "4" bypasses the ticket request and opens option dialog 1 with a
        // MiniProgramLaunchCallback instead.
        if (mActivityDetails.activity_info.category_id == "4") {
            DialogHelper.showOptionDialog(this@ActivityDetailsActivity, 1, MiniProgramLaunchCallback(this))
        } else {
            // A second tap while a request is pending returns here, so only one ticket request
            // runs at a time.
            if (mIsSignUpInProgress) return
            mIsSignUpInProgress = true
            DialogHelper.showLoadingDialog(this@ActivityDetailsActivity)
            // The activity id is parsed with toInt, so it must be numeric or this call throws
            // before any request is made.
            httpRequest(apiStoresSmallActivity.getActivityTicketInfo(UserController.getUserInfo().user.mobile, mActivityDetails.activity_info.id.toInt()),
                    {
                        DialogHelper.dismissLoadingDialog()
                        mIsSignUpInProgress = false
                        // The guard is already cleared at this point, so a null ticket list only
                        // shows the failure toast and allows a retry.
                        if (null == it!!.ticketList) {
                            toastCenter(getStringFromId(R.string.sign_up_fail))
                            return@httpRequest
                        }
                        // shareUrl is empty here if the loaded activity was not shareable.
                        DialogHelper.showTicketDialog(this@ActivityDetailsActivity, it, mActivityDetails.activity_info.title,
                                mActivityDetails.activity_info.start_time, mActivityDetails.activity_info.address,
                                shareUrl, NoOpCallback())
                    }, ActivityDetailsActivityOnItemSignUpOffLineClickClosure3)
        }
    }


    /**
     * Posts an online reservation for the current user and activity. The reply string chooses the
     * toast, and only "1" updates local state.
     */
    fun signUpOnline() {
        val signUpActivityBean = SignUpActivityBean(UserController.getUserInfo().user.id.toInt(), mActivityDetails.activity_info.id.toInt(), "", "", "", "", "", UserController.getUserInfo().user.mobile, 1, 2)
        DialogHelper.showLoadingDialog(this@ActivityDetailsActivity)
        httpRequest(apiStoresSmallActivity.postActivitySignUp(signUpActivityBean),
                {
                    when (it) {
                        "0" -> {
                            //0 预约失败且仍未预约
                            toastCenter(getStringFromId(R.string.signUp_fail_beSueceesing))
                        }
                        "1" -> {
                            //1  预约成功
                            mActivityDetails.activity_info.pc_user_activity_online_status = "1"
                            // The status is set locally and the buttons are redrawn without a
                            // refetch. With attendance status 0, the orange button then shows the
                            // subscribed label in grey.
                            updateSignUpButtons()
                            toastCenter(getStringFromId(R.string.reservation_successful))
                        }
                        //2 预约失败且已预约
                        "2" -> {
                            // Reply strings other than "0", "1" or "2" show no toast.
                            toastCenter(getStringFromId(R.string.be_just_reservation))
                        }
                    }
                }, ActivityDetailsActivityOnItemSignUpOnLineClickClosure2, ActivityDetailsActivityOnItemSignUpOnLineClickClosure3)

    }
}
