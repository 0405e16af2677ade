/*
 * Shows a course's sign-up details: a web view for the description, plus a native bottom area
 * whose buttons depend on enrolment and group-buy state. Each onResume fetches the details for
 * planId. The success callback stores the share fields, price and signUpStatus, converts the
 * nested group into `group`, and picks the bottom layout from group_status, is_enrolment, is_new
 * and group.status. Click handlers read those fields when tapped, so they act on the latest fetch.
 * Payment goes through goToPay and every share request through wxApi, which onCreate builds before
 * any listener can fire; a WechatAuth event arriving over EventBus stores ids and then opens the
 * course poster.
 */
package com.app.chuanghehui.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.PojoUtils
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.ConfigBean
import com.app.chuanghehui.model.CourseSignUpDetailsBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.login.LoginV2Activity as C_TheNewLoginActivity
import com.app.chuanghehui.ui.view.MyCountDownTimer
import com.app.chuanghehui.ui.view.PileLayout
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.githang.statusbar.StatusBarCompat
import com.sobot.chat.utils.ToastUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_chh_collage_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import kotlin.math.roundToInt

class ChhCollageDetailsActivity : BaseActivity() {
    private val TAG = "ChhCollageDetailsActivity"

    /**
     * Replaced in onCreate by the "plan_id" extra. It is sent to the details request and put into
     * the payment JSON. goToStudy parses it with toInt, so it must hold a decimal integer by the
     * time that runs.
     */
    internal var planId: String = "1"//项目课ID
    /**
     * Only the value "AD" matters: it makes the back arrow and back key open the guest or main
     * screen before finishing.
     */
    internal var fromAd: String = ""

    /**
     * Set only when is_enrolment is "1", signUpStatus is 1 and the server's class_id is non-zero.
     * While it stays 0, a sign-up tap with signUpStatus 1 does nothing.
     */
    internal var classId: Int = 0

    /**
     * Held in hundredths of the displayed unit, as tv_price shows price / 100. Taken from the
     * server only on the first successful load, so until then payment would use this default.
     */
    internal var price: Int = 100
    /**
     * Copied from the server's is_full. Only 0 and 1 choose button texts; any other value leaves
     * the previous text. It is also forwarded as the "is_full" extra to the sign-up screens.
     */
    internal var signUpStatus = 0

    /**
     * An empty shareUrl after a fetch hides the share icon; once hidden, no later fetch here shows
     * it again.
     */
    var shareUrl: String = ""
    var shareTitle: String = ""
    var shareContent: String = ""
    var shareImg: String = ""
    /**
     * Starts as the "title" extra, is overwritten by each fetch, and is passed to both sign-up
     * screens.
     */
    var title: String = ""
    var schoolName: String = ""

    //获取微信实例
    internal lateinit var wxApi: IWXAPI

    /**
     * Order matters: the layout is set before any view is touched, wxApi is created before
     * listeners that call sendReq can fire, and EventBus registration is paired with unregistering
     * in onDestroy. Data is not loaded here; onResume, which follows onCreate, starts the fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Lollipop and later this clears the system UI flags and paints the status bar white;
        // StatusBarCompat then applies white again on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.WHITE
        }
        setContentView(R.layout.activity_chh_collage_details)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        initWxApi()
        EventBus.getDefault().register(this)
        if (intent.hasExtra("fromAD")) {
            fromAd = intent.getStringExtra("fromAD")
        }
        planId = intent.getStringExtra("plan_id")
        title = intent.getStringExtra("title")
        // One-shot flag: the first fetch that lands in group_status 1 opens the group detail
        // dialog and clears it.
        isGroupSuccess = intent.getBooleanExtra("isGroupSuccess", false)
        toolbarTitleTv?.text = title
        // Same navigation as the back key in onKeyDown, so both exits behave alike.
        toolBar?.setNavigationOnClickListener {
            if (fromAd == "AD") {
                if (UserController.isGuest()) {
                    startActivity<GuestModeActivity>()
                } else {
                    startActivity<MainActivity>()
                }
            }
            finish()
        }
        ivShare?.setOnClickListener {
            // An empty token means no logged-in user, so the login screen opens instead of the
            // share dialog.
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                startActivity<C_TheNewLoginActivity>()
            } else {
                showShareDialog()
            }
        }

        // Setting a WebViewClient keeps link loads inside this web view instead of handing them to
        // another app.
        h5webView?.webViewClient = object : WebViewClient() {
        }

        h5webView?.webChromeClient = object : WebChromeClient() {
        }

        llConsulting?.setOnClickListener {
            // Runs script in the loaded page; it only has an effect if that page defines
            // window.java_obj.openImg, which receives the quoted string as its argument.
            h5webView?.loadUrl("javascript:window.java_obj.openImg(" + "'llOnlineConsultingv2'" + ");")
        }

        // Three outcomes: no token opens login; signUpStatus 1 opens study, but only once classId
        // is known; otherwise it pays with the current planId and price through the project-course
        // path.
        tvSignUp?.setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                // 说明游客模式
                startActivity<C_TheNewLoginActivity>()
            } else if (signUpStatus == 1) {
                if (classId != 0) {
                    goToStudy()
                }
            } else {
                val json = JSONObject()
                json.put("plan_id", planId)
                goToPay(this, json, Integer.valueOf(price), from = "projectCourse", zhuge_params = AppUtils.getZhugeParams(EventTracker.PROJECT_COURSE))
            }
        }

        // Same logic as tvSignUp. This view is shown instead of tvSignUp when the course is not
        // enrolled and is_new is 1.
        ll_new_view.setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                // 说明游客模式
                startActivity<C_TheNewLoginActivity>()
            } else if (signUpStatus == 1) {
                if (classId != 0) {
                    goToStudy()
                }
            } else {
                val json = JSONObject()
                json.put("plan_id", planId)
                goToPay(this, json, Integer.valueOf(price), from = "projectCourse", zhuge_params = AppUtils.getZhugeParams(EventTracker.PROJECT_COURSE))
            }
        }
        // Uses whatever `group` holds at tap time; before any group arrives, that is the empty
        // default object.
        ivReturn1?.setOnClickListener { showGroupDetailDialog() }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * For the back key this finishes and returns without calling super, so the default back
     * handling is skipped. Every other key goes to the default handling.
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
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The details are fetched again on each resume, including after returning from screens started
     * here, so the bottom area is rebuilt from fresh server data.
     */
    override fun onResume() {
        super.onResume()
        getCourseSignUpDetails()
    }

    internal fun showShareDialog() {
        // Tracking is reported only after details have loaded, but the invite dialog opens either
        // way.
        if (courseSignUpDetails != null) {
            EventTracker2.reportProjectCourseShare("简章", ItemData(oneclass_id = courseSignUpDetails!!.school_id, oneclass_name = courseSignUpDetails!!.school_name, twoclass_id = courseSignUpDetails!!.id, twoclass_name = courseSignUpDetails!!.title))
        }
        // The dialog builds a request and hands it back, and the request is sent through the
        // shared wxApi.
        DialogHelper.showInviteDialog(this@ChhCollageDetailsActivity) { wxApi.sendReq(it) }

    }

    /**
     * Stays null until the first non-null fetch result; later null results do not clear it.
     */
    var courseSignUpDetails: CourseSignUpDetailsBean? = null
    /**
     * Guards the web view load and the price copy so they happen once per activity instance, even
     * though the fetch repeats on every resume.
     */
    private var hasLoadedDetails = false

    private fun initWxApi() {
        // The same id string is used to create the API and to register the app. The third argument
        // asks the SDK to check the signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi.registerApp("YOUR_WX_APP_ID")
        // 将该app注册到微信
    }

    /**
     * Every success result either switches to the empty state (null) or refreshes all stored
     * fields and rebuilds the bottom area. Failures have no branch here, so the screen keeps its
     * last state.
     */
    private fun getCourseSignUpDetails() {
        httpRequest(
            flowable = apiStores.getCourseSignUpDetails(planId),
            success = {
                if (it == null) {
                    // A null result shows the empty state with a delisted message. The fields keep
                    // their values from any earlier fetch.
                    rlNoContent.visibility = View.VISIBLE
                    llContent.visibility = View.GONE
                    noContentTV.text = "课程已下架！"
                } else {
                    courseSignUpDetails = it
                    // Must run before the `when` below, which reads `group`. If the response has
                    // no group, the previous group or the empty default stays in place.
                    parseGroup(it)
                    shareUrl = it.share_url
                    shareTitle = it.share_title
                    shareContent = it.share_content
                    shareImg = it.share_img
                    title = it.title
                    signUpStatus = it.is_full
                    schoolName = it.school_name
                    if (shareUrl.isEmpty()) {
                        ivShare.visibility = View.GONE
                    }
                    llContent.visibility = View.VISIBLE
                    rlNoContent.visibility = View.GONE


                    // On later resumes the page is not reloaded and price keeps its first value,
                    // even if the server's price changes.
                    if (!hasLoadedDetails) {
                        price = it.price
                        com.orhanobut.logger.Logger.d("ggl", "h5webView it?.details_url = ${it.details_url}")
                        h5webView?.loadUrl(it.details_url)
                        hasLoadedDetails = true
                    }
                    toolbarTitleTv.text = title
                    // Only group_status 0 and 1 are handled. Any other value leaves the bottom
                    // sections exactly as the last fetch left them.
                    when (group.group_status) {
                        0 -> { //未拼团
                            ll_not_group.visibility = View.VISIBLE
                            ll_group.visibility = View.GONE
                            ll_invite_hint.visibility = View.GONE
                            // The hint follows activity_title here, but the enrolled branch just
                            // below hides it again.
                            if (!it.activity_title.isNullOrEmpty()) {
                                tv_hint.visibility = View.VISIBLE
                            } else {
                                tv_hint.visibility = View.GONE
                            }
                            // is_enrolment is compared as the string "1". Enrolled users get the
                            // pale button style and a status text instead of a call to action.
                            if (it.is_enrolment == "1") {
                                tvSignUp.visibility = View.VISIBLE
                                tv_hint.visibility = View.GONE
                                ll_new_view.visibility = View.GONE
                                if (signUpStatus == 0) {
                                    tvSignUp?.text = "已申请"
                                } else if (signUpStatus == 1) {
                                    // class_id 0 means paid but no class assigned yet. Only the
                                    // text changes, and classId keeps its old value.
                                    if (it.class_id == 0) {
                                        tvSignUp?.text = "已支付学费"
                                    } else {
                                        classId = it.class_id
                                        tvSignUp?.text = "已加入,去学习"
                                    }
                                }
                                tvSignUp?.setTextColor(Color.parseColor("#BE7336"))
                                tvSignUp?.setBackgroundColor(Color.parseColor("#FFE7D3"))
                            } else {
                                // is_new 1 shows the price block. Example: price 19900 and
                                // original_price 29900 give "199元" and "299元". Integer division
                                // drops the remainder, so 19950 also shows "199元". An
                                // original_price of 0 or less hides the old price.
                                if (it.is_new == 1){
                                    tvSignUp.visibility = View.GONE
                                    ll_new_view.visibility = View.VISIBLE
                                    tv_price.text = "${it.price / 100}元"
                                    if (it.original_price > 0){
                                        tv_old_price.text = "${it.original_price / 100}元"
                                        rl_old_price.visibility = View.VISIBLE
                                    }else{
                                        rl_old_price.visibility = View.GONE
                                    }
                                    tv_score.text = it.activity_bottom
                                }else{
                                    // Not enrolled and not new: the button keeps its filled style,
                                    // and its text depends on signUpStatus.
                                    tvSignUp.visibility = View.VISIBLE
                                    ll_new_view.visibility = View.GONE
                                    if (signUpStatus == 0) {
                                        tvSignUp?.text = "立即申请"
                                    } else if (signUpStatus == 1) {
                                        tvSignUp?.text = "加入学习"
                                    }
                                    tvSignUp?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tvSignUp?.setBackgroundColor(Color.parseColor("#BE7336"))
                                }
                            }
                        }
                        // Group-buy mode. Enrolled users always see the invite views; everyone
                        // else is routed by group.status.
                        1 -> { //拼团中
                            ll_not_group.visibility = View.GONE
                            ll_group.visibility = View.VISIBLE
                            if (it.is_enrolment == "1") {
                                ll_Group_unfromed.visibility = View.GONE
                                ll_Group_froming.visibility = View.GONE
                                // A goods title containing "MINI MBA" chooses the invite-hint
                                // layout; any other title shows the number row instead.
                                if (group.goods.title.contains("MINI MBA")){
                                    ll_Group_fromed.visibility = View.VISIBLE
                                    ll_invite_hint.visibility = View.VISIBLE
                                    ll_is_number.visibility = View.GONE
                                }else{
                                    ll_Group_fromed.visibility = View.GONE
                                    ll_invite_hint.visibility = View.GONE
                                    ll_is_number.visibility = View.VISIBLE
                                }
                                setupInviteViews()
                            } else {
                                // Only statuses 1, 3 and 4 are handled. Any other value leaves the
                                // three group sub-sections as they were.
                                when (group.status) {
                                    1 -> { //未开始 开团/拼团
                                        ll_Group_unfromed.visibility = View.VISIBLE
                                        ll_Group_froming.visibility = View.GONE
                                        ll_Group_fromed.visibility = View.GONE
                                        ll_invite_hint.visibility = View.GONE
                                        setupGroupSection()
                                    }
                                    3 -> { //拼团中 邀请好友拼团
                                        ll_Group_unfromed.visibility = View.GONE
                                        ll_Group_froming.visibility = View.VISIBLE
                                        ll_Group_fromed.visibility = View.GONE
                                        ll_invite_hint.visibility = View.GONE
                                        setupAvatarSection()
                                    }
                                    4 -> { //拼团成功 邀请好友报名
                                        ll_Group_unfromed.visibility = View.GONE
                                        ll_Group_froming.visibility = View.GONE
                                        if (group.goods.title.contains("MINI MBA")){
                                            ll_Group_fromed.visibility = View.VISIBLE
                                            ll_invite_hint.visibility = View.VISIBLE
                                            ll_is_number.visibility = View.GONE
                                        }else{
                                            ll_Group_fromed.visibility = View.GONE
                                            ll_invite_hint.visibility = View.GONE
                                            ll_is_number.visibility = View.VISIBLE
                                        }

                                        setupInviteViews()
                                    }
                                }
                            }
                            // Runs after the group views are built, so the dialog gets the freshly
                            // converted group. It fires once per activity instance.
                            if (isGroupSuccess) {
                                showGroupDetailDialog()
                                isGroupSuccess = false
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The points text comes from the config item of type 7; if several match, the last one wins.
     * With no config, the text keeps its layout value. The listeners are set again on each call,
     * each replacing the one before.
     */
    private fun setupInviteViews() {
        if (ConfigManager.config != null) {
            val configBean: ConfigBean = ConfigManager.config!!

            for (itemData in configBean.itemList) {
                if (itemData.type == 7) {
                    findViewById<TextView>(R.id.tv_invite_Score).text = "邀请好友成功入学获${itemData.point}积分"
                }
            }
        }

        findViewById<TextView>(R.id.tv_grouped_invite).setOnClickListener {
            DialogHelper.showInviteDialog(this) { wxApi.sendReq(it) }
        }

        // This goes through the project-course path of goToPay, so the sign-up screen gets planId
        // and price, not the group price.
        findViewById<TextView>(R.id.tv_grouped_learn).setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                startActivity<C_TheNewLoginActivity>()
            } else {
                val json = JSONObject()
                json.put("plan_id", planId)
                goToPay(
                    this,
                    json,
                    Integer.valueOf(price),
                    from = "projectCourse",
                    zhuge_params = AppUtils.getZhugeParams(EventTracker.PROJECT_COURSE)
                )
            }
        }

        findViewById<LinearLayout>(R.id.ll_share_numbers).setOnClickListener {
            DialogHelper.showInviteDialog(this) { wxApi.sendReq(it) }
        }
    }

    /**
     * Rebuilds the partner area for a group that is still forming. Avatars are added from last to
     * first, so [a, b, c] enter the pile as c, b, a. The countdown is set on every call.
     */
    private fun setupAvatarSection() {
        if (group.group_partner.avatar.size > 0) {
            findViewById<LinearLayout>(R.id.ll_avatar_has).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_avatar_nothas).visibility = View.GONE
            findViewById<TextView>(R.id.tv_avatarsize).text = "有${group.group_partner.avatar.size}位好友参团，"
            findViewById<TextView>(R.id.tv_need_num).text = "${group.group_partner.need_num}位"

            if (group.group_partner.avatar.isNotEmpty()) {
                // the section is rebuilt on every resume, so drop the avatars added last time
                findViewById<PileLayout>(R.id.pl_avatar).removeAllViews()
                for (i in group.group_partner.avatar.size - 1 downTo 0) {
                    val avatar = LayoutInflater.from(this)
                        .inflate(R.layout.activity_toapprovalavatar, findViewById<PileLayout>(R.id.pl_avatar), false) as CircleImageView
                    Glide.with(this).load(group.group_partner.avatar[i]).into(avatar)
                    findViewById<PileLayout>(R.id.pl_avatar).addView(avatar)
                }
            }
            // Opens the partner list for this group id, together with the number of partners still
            // needed.
            findViewById<PileLayout>(R.id.pl_avatar).setOnClickListener {
                DialogHelper.showPartnerListDialog(this@ChhCollageDetailsActivity, group.id.toString(), group.group_partner.need_num)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_avatar_has).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_avatar_nothas).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_need_num1).text = "${group.group_partner.need_num}位"
        }

        findViewById<ImageView>(R.id.iv_kefu_grouping).setOnClickListener {
            DialogHelper.showQrcodeKefuDialog(this) { wxApi.sendReq(it) }
        }
        findViewById<LinearLayout>(R.id.ll_invite_grouping).setOnClickListener {
            DialogHelper.showInviteDialog(this) { wxApi.sendReq(it) }
        }
        // The remaining seconds until activity_end_time are computed at call time, so each resume
        // restarts the timer from the current remaining time.
        findViewById<MyCountDownTimer>(R.id.tv_lefttime).setTime(
            AppUtils.getRemainingSeconds(group.activity_end_time)
        )
    }

    /**
     * Rebuilds the open-or-join section. The pile is cleared first because this runs again on
     * every resume.
     */
    private fun setupGroupSection() {
        findViewById<PileLayout>(R.id.group_Pile_avatars).removeAllViews()
        // An empty avatar list takes the first branch, and its loop does nothing.
        val i = group.avatars.size
        if (i < 4) {
            findViewById<LinearLayout>(R.id.ll_maxFour).visibility = View.GONE
            // Fewer than four avatars: all of them go into the pile in reverse order, and the
            // overflow view stays hidden.
            for (j in group.avatars.size - 1 downTo 0) {
                val avatar = LayoutInflater.from(this)
                    .inflate(R.layout.activity_toapprovalavatar, findViewById<PileLayout>(R.id.group_Pile_avatars), false) as CircleImageView
                Glide.with(this).load(group.avatars[j]).into(avatar)
                findViewById<PileLayout>(R.id.group_Pile_avatars).addView(avatar)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_maxFour).visibility = View.VISIBLE
            // only the first three avatars from the end go into the pile
            var count = 0
            for (j in group.avatars.size - 1 downTo 0) {
                if (count < 3) {
                    val avatar = LayoutInflater.from(this)
                        .inflate(R.layout.activity_toapprovalavatar, findViewById<PileLayout>(R.id.group_Pile_avatars), false) as CircleImageView
                    Glide.with(this).load(group.avatars[j]).into(avatar)
                    findViewById<PileLayout>(R.id.group_Pile_avatars).addView(avatar)
                }
                count++
            }
            // Example: avatars [a, b, c, d, e] put e, d, c in the pile, and iv_lastImg also shows
            // e. The list is non-empty here because this branch needs at least four entries.
            Glide.with(this).load(group.avatars[group.avatars.size - 1]).into(findViewById<CircleImageView>(R.id.iv_lastImg))
        }
        findViewById<TextView>(R.id.tv_avatarssize).text = "${group.avatars.size}人"
        findViewById<TextView>(R.id.tv_group_number).text = "发起${group.goods.group_num}人成团"
        // The regular price is shown as stored, while the group price goes through
        // AppUtils.formatDecimal.
        findViewById<TextView>(R.id.tv_prices).text = "${group.goods.price}元/年"
        findViewById<TextView>(R.id.tv_group_price).text = "${AppUtils.formatDecimal(group.goods.group_price)}元/年"
        // An empty reward string hides the founder-reward row.
        if (group.goods.group_founder_reward.length > 0) {
            findViewById<LinearLayout>(R.id.ll_group_founder_reward).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_group_founder_reward).text = group.goods.group_founder_reward
        } else {
            findViewById<LinearLayout>(R.id.ll_group_founder_reward).visibility = View.GONE
        }
        // Joins the existing group: goods_id becomes plan_id and group.id the group to join. The
        // truncated group_price passed as money is not used on the group path of goToPay.
        findViewById<TextView>(R.id.tv_join_Group).setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                startActivity<C_TheNewLoginActivity>()
            } else {
                val json = JSONObject()
                json.put("plan_id", "${group.goods_id}")
                goToPay(
                    this,
                    json,
                    group.goods.group_price.toInt(),
                    from = "sales_Group",
                    group_id = "${group.id}",
                    group_type = "${group.type}",
                    zhuge_params = AppUtils.getZhugeParams(EventTracker.SALES_WINDOW, group = group)
                )
            }
        }
        findViewById<ImageView>(R.id.tv_kefu).setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                startActivity<C_TheNewLoginActivity>()
            } else {
                showGroupDetailDialog()
            }
        }

        findViewById<LinearLayout>(R.id.ll_NotGroup).setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                startActivity<C_TheNewLoginActivity>()
            } else {
                showCoursePoster()
            }
        }

        // Starts a new group: group_id "0" makes goToPay send group_type 0 and an empty
        // group_activity_id.
        findViewById<LinearLayout>(R.id.ll_CreateGroup).setOnClickListener {
            if (AppUtils.getAppUserTokenWithOutLogin().isEmpty()) {
                startActivity<C_TheNewLoginActivity>()
            } else {
                val json = JSONObject()
                json.put("plan_id", "${group.goods_id}")
                goToPay(
                    this,
                    json,
                    group.goods.group_price.toInt(),
                    from = "sales_Group",
                    group_id = "0",
                    group_type = "${group.type}",
                    zhuge_params = AppUtils.getZhugeParams(EventTracker.SALES_WINDOW, group = group)
                )
            }
        }
    }

    /**
     * Set from the intent in onCreate and cleared after its dialog has been shown once.
     */
    var isGroupSuccess: Boolean = false
    /**
     * Starts as an empty object so the views and dialogs can read it before any response arrives.
     * Only parseGroup replaces it.
     */
    internal var group: PublicCourseVipXCXBean.Group = PublicCourseVipXCXBean.Group()

    /**
     * planId.toInt throws NumberFormatException when planId is not a decimal integer.
     */
    internal fun goToStudy() {
        startActivity<PlanClassLessonV1Activity>("class_id" to classId, "plan_id" to planId.toInt())
    }

    /**
     * 去支付：项目课进报名页，拼团进拼团报名页（group_id 为 "0" 时开新团）；zhuge_params 为下单来源的统计参数
     */
    private fun goToPay(context: Activity, json: JSONObject, money: Int, from: String, group_id: String = "", group_type: String = "",
                        zhuge_params: HashMap<String, Any>) {
        // Adding to the map makes a new map with "from" added, so the caller's zhuge_params stay
        // unchanged.
        EventTracker.logUmengEvent(context, "goToPay", zhuge_params + ("from" to from))
        // This local value hides the planId field, so the extras below carry the JSON's plan_id,
        // which on the group path is the goods_id.
        val planId = json.optString("plan_id")
        if (from == "sales_Group") {
            // The group path ignores money and sends group_price × 100, rounded. For example 199.9
            // becomes 19990. A non-numeric group_type string becomes cardType 0.
            context.startActivity<CourseSignUpGroupActvity>(
                "plan_id" to planId,
                "money" to (group.goods.group_price * 100).roundToInt(),
                "is_full" to signUpStatus,
                "group_type" to if (group_id == "0") 0 else 1,
                "cardType" to (group_type.toIntOrNull() ?: 0),
                "payType" to "wechat",
                "price" to group.goods.group_price,
                "cardId" to group.goods.id,
                "cardName" to group.goods.title,
                "group_role" to "2",
                "group_activity_id" to if (group_id == "0") "" else group_id,
                "title" to title,
                "school_name" to schoolName
            )
        } else {
            // The project-course path forwards money unchanged, in hundredths like price.
            context.startActivity<CourseSignUpActvity>(
                "plan_id" to planId,
                "money" to money,
                "is_full" to signUpStatus,
                "collage" to "星河学院",
                "title" to title,
                "school_name" to schoolName
            )
        }
    }

    /**
     * Copies the raw group into PublicCourseVipXCXBean.Group through PojoUtils.convert. A null
     * group leaves the current value alone.
     */
    private fun parseGroup(courseSignUpDetails: CourseSignUpDetailsBean) {
        if (courseSignUpDetails.group != null) {
            group = PojoUtils.convert(
                courseSignUpDetails.group,
                PublicCourseVipXCXBean.Group::class.java
            )
            com.orhanobut.logger.Logger.d("TAG", group.toString())
        }
    }

    /**
     * Passes the constant 0 and the current group. Requests built in the dialog are sent through
     * wxApi.
     */
    private fun showGroupDetailDialog() {
        DialogHelper.showGroupDetailDialog(
            this@ChhCollageDetailsActivity,
            0,
            group
        ) { wxApi.sendReq(it) }
    }

    /**
     * Opens the common share dialog; any request it builds goes out through wxApi.
     */
    internal fun showWxShareDialog() {
        DialogHelper.showShareCommonDialog(this) { wxApi.sendReq(it) }
    }

    /**
     * Fills the poster from the current group's goods and share URL. The empty callback means
     * nothing happens here after the dialog finishes.
     */
    internal fun showCoursePoster() {
        DialogHelper.showCoursePosterDialog(
            this,
            group.goods.poster, group.goods.title,
            "${group.goods.group_price}", group.goods.type, group.app_share_url
        ) { }
    }

    /**
     * Delivered on the main thread, and only between register in onCreate and unregister in
     * onDestroy. On success it uploads the ids, then shows a toast, closes the hint dialog and
     * opens the poster, in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareAuthorize(event: WechatAuth) {
        com.orhanobut.logger.Logger.d("LCCC", "Event" + "unionid2：" + event.unionId + ":" + event.openId)
        httpRequest(apiStores.PutGroupUnionId(event.unionId, event.openId),
            success = {
                com.orhanobut.logger.Logger.d("LCCCC", it.toString())
                ToastUtil.showToast(this@ChhCollageDetailsActivity, "授权成功，请继续操作")
                DialogHelper.dismissHintDialog()
                showCoursePoster()
            })
    }
}
