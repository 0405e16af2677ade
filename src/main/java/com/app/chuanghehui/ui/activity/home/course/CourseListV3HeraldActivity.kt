package com.app.chuanghehui.ui.activity.home.course

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.model.SingleCoursePayData
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.pay.SingleCoursePayActivity
import com.google.gson.JsonObject
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

/**
 * 未上线公开课的预告页：播放预告片、预约开课提醒、购买入口与分享。
 */
class CourseListV3HeraldActivity : BaseActivity() {
    @JvmField var courseId = ""
    @JvmField var courseDetail = PublicCourseDetailBeanSmall()
    lateinit var mWakeLock: PowerManager.WakeLock
    internal var adSource = ""
    internal var playType = 0
    internal var pauseTime: Long = 0
    internal var pausePosition = 0
    private var classId = 0
    private var playStartTime: Long = 0

    private val superPlayer: SuperPlayer get() = findViewById(R.id.superPlayer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_course_list_v3_herald)
        courseId = intent.getStringExtra("id") ?: intent.getStringExtra("courseId") ?: ""
        adSource = intent.getStringExtra("fromAD") ?: ""
        classId = intent.getIntExtra("class_id", 0)
        mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "chh:herald")
        superPlayer.setOnPlayStateListener(HeraldPlayerListener(this))
        superPlayer.setOnHeraldListener(CourseHeraldPlayerListener(this))
        superPlayer.setOnShareClickListener(HeraldPlaybackEndListener(this))
        superPlayer.setOnErrorListener(HeraldErrorListener(this))
        superPlayer.setOnBackListener(HeraldPlayerControlListener(this))
        callLoadCourseDetail()
    }

    fun callLoadCourseDetail() {
        DialogHelper.showLoading(this)
        val user = UserController.getLoginInfo().user
        httpRequest(apiStoresSmall.getPublicCourseDetailSmall(courseId, user.mobile ?: "", 2,
                if (user.mobile.isNullOrEmpty()) "0" else user.id), {
            DialogHelper.dismissLoading()
            courseDetail = it
            setViewData()
        }, CourseListV3HeraldActivityGetCourseDetailClosure2)
    }

    private fun setViewData() {
        val root = superPlayer.parent as? LinearLayout ?: return
        root.findViewWithTag<TextView>("herald_info")?.let { root.removeView(it) }
        root.addView(TextView(this).apply {
            tag = "herald_info"
            text = "${courseDetail.title}\n开课时间：${courseDetail.app_show_time}\n${courseDetail.course_introduce}"
        })
        val buy = TextView(this).apply { tag = "herald_info"; text = "开通会员" }
        buy.setOnClickListener(HeraldFirstClickListener(this))
        root.addView(buy)
        if (courseDetail.commodity != null) {
            val single = TextView(this).apply { tag = "herald_info"; text = if (courseDetail.is_free == 1) "免费领取" else "购买单课" }
            single.setOnClickListener(if (courseDetail.is_free == 1) FreeCourseClickListener(this) else HeraldSecondClickListener(this))
            root.addView(single)
        }
        if (courseDetail.herald.isNotEmpty()) callPlayHerald()
    }

    fun getCourseDetail(): PublicCourseDetailBeanSmall = courseDetail

    /** 预告片 */
    fun callPlayHerald() {
        if (courseDetail.herald.isEmpty()) return
        superPlayer.a(courseDetail.herald, 0)
        playStartTime = System.currentTimeMillis()
    }

    /** 预约开课提醒 */
    fun callAppointHerald() {
        if (courseDetail.user_appoint == 1) {
            toastCenter("已预约")
            return
        }
        DialogHelper.showLoading(this)
        val body = JsonObject()
        body.addProperty("course_id", courseId)
        body.addProperty("phone", UserController.getLoginInfo().user.mobile ?: "")
        httpRequest(apiStoresSmall.postAppointment(body), {
            DialogHelper.dismissLoading()
            courseDetail.user_appoint = 1
            toastCenter("预约成功，开课前将提醒您")
        }, CourseListV3HeraldActivityAppointHeraldClosure2)
    }

    fun callOpenVipPurchase() {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) startActivity<GuestModeActivity>() else startActivity<VipCentreActivity>("tabIndex" to 0)
    }

    fun callOpenSinglePay() {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            startActivity<GuestModeActivity>()
            return
        }
        val it = courseDetail
        startActivity<SingleCoursePayActivity>("payData" to SingleCoursePayData(
                it.course_square_url, it.title, it.chapterList.size.toString(),
                AppUtils.formatCount(it.participant_nums) + "",
                it.commodity?.price ?: 0, it.commodity?.unit ?: "", it.commodity?.market_price ?: 0,
                it.commodity?.buyer_reading ?: "", courseId, it.commodity?.id ?: 0, it.commodity?.code ?: ""))
    }

    fun callShareClick() {
        DialogHelper.showCoursePosterDialog(this, courseDetail.course_square_url, courseDetail.title, "", "herald",
                courseDetail.share_url, HeraldShareCallback(this))
    }

    fun callHideShare() {
        superPlayer.setOnShareClickListener(null)
    }

    /** 预告片观看时长 */
    fun callReportDuration() {
        if (playStartTime == 0L || courseDetail.chapterList.isEmpty()) return
        httpRequest(apiStores.putDuration(courseId, courseDetail.chapterList[0].id.toString(),
                ((System.currentTimeMillis() - playStartTime) / 1000).toString(), (superPlayer.currentPosition / 1000).toString(),
                (superPlayer.duration / 1000).toString(), 0, 1, classId),
                CourseListV3HeraldActivityPutDurationClosure, CourseListV3HeraldActivityPutDurationClosure2)
        playStartTime = 0
    }

    override fun onResume() {
        super.onResume()
        if (!mWakeLock.isHeld) mWakeLock.acquire()
    }

    override fun onPause() {
        super.onPause()
        superPlayer.c()
        pauseTime = System.currentTimeMillis()
        pausePosition = superPlayer.currentPosition
        if (mWakeLock.isHeld) mWakeLock.release()
    }

    override fun onDestroy() {
        callReportDuration()
        superPlayer.j()
        super.onDestroy()
    }
}
