/*
 * Shows the sign-up details of one course plan: onCreate reads the plan id and flags from the
 * intent, wires the toolbar, web view and buttons to listener objects, and asks the share
 * presenter for the plan's poster. onResume refetches the course each time the screen returns, and
 * the bean decides the share fields and which bottom bar is shown. The bar is either the plain
 * sign-up button or one group-buy panel, chosen by group_status and then group.status. Share and
 * WeChat authorization run through dialogs; an EventBus subscriber, registered in onCreate and
 * removed in onDestroy, ends the authorization flow by opening the group share card.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.PojoUtils
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.CourseSignUpDetailsBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.contact.SharePostView
import com.app.chuanghehui.ui.contact.SharePresenterImpl
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.githang.statusbar.StatusBarCompat
import com.sobot.chat.utils.ToastUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_course_sign_up_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class CourseSignUpDetailsActivity : BaseActivity(), SharePostView {

/**
 * Copied from the bean's is_full on every load; only 0 and 1 change the sign-up button text, and
 * any other value leaves the text as it was.
 */
internal var signUpType = 0
var courseDetail: CourseSignUpDetailsBean? = null
private var presenter: SharePresenterImpl? = null
/**
 * Set only by the presenter through showSharePost after the sharePlan request started in onCreate.
 */
internal var sharePost: SharePostBean? = null

/**
 * Keeps the detail page from reloading on each resume, so the web view keeps its place and price
 * keeps the value from the first load.
 */
private var detailsLoaded = false
/**
 * Starts as an empty Group and is replaced only when a response carries a non-null group, so a
 * later response without one keeps the earlier group.
 */
internal var group: PublicCourseVipXCXBean.Group = PublicCourseVipXCXBean.Group()
/**
 * Read from the intent once, then cleared after the group dialog is shown, so later resumes do not
 * show it again.
 */
var groupSuccess: Boolean = false

override fun showSharePost(sharePostBean: SharePostBean) {
sharePost = sharePostBean
}

override fun showLoading() {

}

override fun hideLoading() {

}

/**
 * Falls back to "1" when the intent has no plan_id extra.
 */
internal var planId = "1"
internal var classId = 0

/**
 * Kept in hundredths of a yuan and divided by 100 for display.
 */
internal var price = 100
internal var fromAd = ""

var shareUrl = ""
var shareTitle = ""
var shareContent = ""
var shareImg = ""
var courseTitle = ""
var schoolName = ""

internal lateinit var wxApi: IWXAPI


/**
 * Must run before the WeChat callbacks are used, since wxApi is lateinit and is only assigned
 * here.
 */
private fun initWxApi() {
val appId = "YOUR_WX_APP_ID"
wxApi = WXAPIFactory.createWXAPI(this, appId, true)
wxApi.registerApp(appId)
}


override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
val decorView = window.decorView
decorView.systemUiVisibility = 0
window.statusBarColor = Color.WHITE
}
setContentView(R.layout.activity_course_sign_up_details)
StatusBarCompat.setStatusBarColor(this, this.resources.getColor(com.tencent.qcloud.ui.R.color.white))
initWxApi() // 初始化微信API
// Paired with the unregister in onDestroy; onShareAuthorize receives events only between the two.
EventBus.getDefault().register(this)
if (intent.hasExtra("fromAD")) {
fromAd = intent.getStringExtra("fromAD")
}
planId = intent?.getStringExtra("plan_id") ?: "1"
groupSuccess = intent.getBooleanExtra("isGroupSuccess", false)
presenter = SharePresenterImpl(this, this)
presenter?.sharePlan(planId.toString())
toolBar?.let {
it.setNavigationOnClickListener(com.app.chuanghehui.commom.base.FinishClickListener(this))
}
ivShare?.let {
it.setOnClickListener(CourseSignUpClickListener4(this))
}
toolbarTitleTv?.let {
it.text = "课程详情"
}
// Listener objects receive this activity so they can call its internal members and forwarders.
h5webView?.webViewClient = NoRedirectWebViewClient2()
h5webView?.webChromeClient = CourseSignUpChromeClient(this)
llConsulting?.let {
it.setOnClickListener(CourseSignUpClickListener5(this))
}
tvSignUp?.let {
it.setOnClickListener(CourseSignUpDetailsClickListener(this))
}
ll_new_view.setOnClickListener(CourseSignUpEnrollClickListener(this))
ivReturn1?.let {
it.setOnClickListener(com.app.chuanghehui.commom.base.FinishClickListener(this))
}
}

/**
 * Runs from onResume, so the bottom bar and share fields are rebuilt from fresh data on every
 * return to the screen.
 */
private fun loadCourseDetail() {
httpRequest(apiStores.getCourseSignUpDetails(planId), { t ->
if (t == null) {
// A null body is treated as a course that was taken down, and the content area is hidden.
rlNoContent.visibility = View.VISIBLE
llContent.visibility = View.GONE
noContentTV.text = "课程已下架！"
} else {
// Runs before the when below, which branches on the group it sets.
parseGroup(t)
courseDetail = t
shareUrl = t.share_url
shareTitle = t.share_title
shareContent = t.share_content
shareImg = t.share_img
courseTitle = t.title
signUpType = t.is_full
schoolName = t.school_name
// An empty share_url hides the share icon; it is not shown again by a later load that has one.
if (shareUrl.isEmpty()) {
ivShare.visibility = View.GONE
}
llContent.visibility = View.VISIBLE
rlNoContent.visibility = View.GONE
// 详情页只在首次加载时打开
if (!detailsLoaded) {
price = t.price
h5webView?.let { it.loadUrl(t.details_url) }
detailsLoaded = true
}
toolbarTitleTv.text = courseTitle
// Only group_status 0 and 1 are handled; any other value leaves the bottom bars as they were.
when (group.group_status) {
0 -> {
ll_not_group.visibility = View.VISIBLE
ll_group.visibility = View.GONE
ll_invite_hint.visibility = View.GONE
if (!t.activity_title.isNullOrEmpty()) {
tv_hint.visibility = View.VISIBLE
} else {
tv_hint.visibility = View.GONE
}
// An is_enrolment of "1" means already signed up, so the button shows a muted status instead of a
// call to action.
if (t.is_enrolment == "1") {
tvSignUp.visibility = View.VISIBLE
tv_hint.visibility = View.GONE
ll_new_view.visibility = View.GONE
if (signUpType == 0) {
tvSignUp?.let {
it.text = "已报名"
}
} else if (signUpType == 1) {
// class_id 0 means paid but not yet in a class; a non-zero id is stored in classId for the
// button's listener.
if (t.class_id == 0) {
tvSignUp?.let {
it.text = "已支付学费"
}
} else {
classId = t.class_id
tvSignUp?.let {
it.text = "已加入,去学习"
}
}
}

tvSignUp?.let {
it.setTextColor(Color.parseColor("#BE7336"))
}
tvSignUp?.let {
it.setBackgroundColor(Color.parseColor("#FFE7D3"))
}
} else if (t.is_new == 1) {
tvSignUp.visibility = View.GONE
ll_new_view.visibility = View.VISIBLE
// Integer division of a price in hundredths, so 29900 shows as "299元".
tv_price.text = (t.price / 100).toString() + "元"
if (t.original_price > 0) {
tv_old_price.text = "${t.original_price / 100}元"
rl_old_price.visibility = View.VISIBLE
} else {
rl_old_price.visibility = View.GONE
}
tv_score.text = t.activity_bottom
} else {
tvSignUp.visibility = View.VISIBLE
ll_new_view.visibility = View.GONE
if (signUpType == 0) {
tvSignUp?.let {
it.text = "立即报名"
}
} else if (signUpType == 1) {
tvSignUp?.let {
it.text = "加入学习"
}
}
tvSignUp?.let {
it.setTextColor(Color.parseColor("#FFFFFF"))
}
tvSignUp?.let {
it.setBackgroundColor(Color.parseColor("#BE7336"))
}
}
}
1 -> {
ll_not_group.visibility = View.GONE
ll_group.visibility = View.VISIBLE
if (t.is_enrolment == "1") {
ll_Group_unfromed.visibility = View.GONE
ll_Group_froming.visibility = View.GONE
// Only a goods title containing "MINI MBA" shows the formed-group panel; other titles show the
// number panel.
if (group.goods.title.contains("MINI MBA")) {
ll_Group_fromed.visibility = View.VISIBLE
ll_is_number.visibility = View.GONE
} else {
ll_Group_fromed.visibility = View.GONE
ll_invite_hint.visibility = View.GONE
ll_is_number.visibility = View.VISIBLE
}
setupInviteActions()
} else if (group.status == 1) {
ll_Group_unfromed.visibility = View.VISIBLE
ll_Group_froming.visibility = View.GONE
ll_Group_fromed.visibility = View.GONE
ll_invite_hint.visibility = View.GONE
setupGroupInfo()
} else if (group.status == 3) {
//组团中
ll_Group_unfromed.visibility = View.GONE
ll_Group_froming.visibility = View.VISIBLE
ll_Group_fromed.visibility = View.GONE
ll_invite_hint.visibility = View.GONE
setupPartnerAvatars()
} else if (group.status == 4) {
ll_Group_unfromed.visibility = View.GONE
ll_Group_froming.visibility = View.GONE
if (group.goods.title.contains("MINI MBA")) {
ll_Group_fromed.visibility = View.VISIBLE
ll_is_number.visibility = View.GONE
} else {
ll_Group_fromed.visibility = View.GONE
ll_invite_hint.visibility = View.GONE
ll_is_number.visibility = View.VISIBLE
}
setupInviteActions()
}


// Handled only inside group_status 1, so the flag stays set until a load reaches this branch.
if (groupSuccess) {
showGroupShareDialog()
groupSuccess = false
}
}
}
}

})
}




private fun parseGroup(it: CourseSignUpDetailsBean) {
if (it.group != null) {
// Converts the bean's group into a Group object of another model class through PojoUtils.
group = PojoUtils.convert(it.group, PublicCourseVipXCXBean.Group::class.java)
}
}

/**
* 选择分享类型后分享简章
*/
internal fun showSelectShareType(sharePostBean: SharePostBean) {
// Choice 0 shares the detail page and 1 the payment page; any other choice leaves shareUrl
// unchanged and shares nothing.
DialogHelper.showSharePosterDialog(this, sharePostBean) {
when (it) {
0 -> {
shareUrl = sharePostBean.detail_url.toString()
shareBrochure()
}
1 -> {
shareUrl = sharePostBean.pay_url.toString()
shareBrochure()
}
}
}
}

/**
* 分享简章
*/
internal fun shareBrochure() {
if (courseDetail != null) {
// The share is reported only after a course is loaded, but the share dialog below opens in both
// cases.
val reportBean = ItemData(oneclass_id = courseDetail!!.school_id, oneclass_name = courseDetail!!.school_name.toString(), id = courseDetail!!.id, title = courseDetail!!.title)
EventTracker2.reportProjectCourseShare("简章", reportBean)
}
DialogHelper.showEvaluationDialog(this, ShareCallback2(this@CourseSignUpDetailsActivity))
}


/**
* 显示团建立即分享对话框
*/
private fun showGroupShareDialog() {
DialogHelper.showGroupDetailDialog(this, 0, group, ShareResultCallback(this))
}

private fun showShareOptions() {
DialogHelper.showShareCommonDialog(this, WxAuthCallback(this))
}

/**
 * These forwarders let listener objects that are handed this activity reach its private methods.
 */
internal fun triggerShare() = shareGroup()

internal fun openShareOptions() = showShareOptions()

internal fun callShowGroupShareDialog() = showGroupShareDialog()

private fun shareGroup() {
// The group price is passed as a string built from group.goods.group_price.
DialogHelper.showShareCardDialog(this, group.goods.poster, group.goods.title, "${group.goods.group_price}", group.goods.type, group.app_share_url)
}

private fun setupInviteActions() {
// When several config items have type 10, the last one sets the text; without a config the text is
// left unchanged.
if (ConfigManager.ConfigHolder.getConfig() != null) {
val mConfigBean = ConfigManager.ConfigHolder.getConfig()!!
for (item in mConfigBean.itemList) {
if (item.type == 10) {
tv_invite_Score.text = "邀请好友成功入学获${item.point}积分"
}
}
}

tv_grouped_invite.setOnClickListener(SignUpShareClickListener(this))
tv_grouped_learn.setOnClickListener(SignUpPayClickListener(this))
ll_share_numbers.setOnClickListener(CourseSignUpClickListener4(this))
}

private fun setupPartnerAvatars() {
// Avatars are added from last to first, so the newest entry in the list comes first in pl_avatar.
if (group.group_partner.avatar.size > 0) {
ll_avatar_has.visibility = View.VISIBLE
ll_avatar_nothas.visibility = View.GONE
tv_avatarsize.text = "有${group.group_partner.avatar.size}位好友参团，"
tv_need_num.text = "${group.group_partner.need_num}位"
pl_avatar.removeAllViews()
if (!group.group_partner.avatar.isEmpty()) {
for (i in group.group_partner.avatar.size - 1 downTo 0) {
val circleImageView = LayoutInflater.from(this).inflate(R.layout.widget_round_art_image_view, pl_avatar, false) as CircleImageView
Glide.with(this).load(group.group_partner.avatar[i]).into(circleImageView)
pl_avatar.addView(circleImageView)
}
}
pl_avatar.setOnClickListener(CourseShareClickListener(this))
} else {
ll_avatar_has.visibility = View.GONE
ll_avatar_nothas.visibility = View.VISIBLE
tv_need_num1.text = "${group.group_partner.need_num}位"
}
iv_kefu_grouping.setOnClickListener(BackClickListener(this))
ll_invite_grouping.setOnClickListener(InviteGroupingClickListener(this))
// The countdown starts from the seconds left until activity_end_time, as computed by AppUtils.
tv_lefttime.setTime(AppUtils.getRemainingSeconds(group.activity_end_time))
}

private fun setupGroupInfo() {
group_Pile_avatars.removeAllViews()
val size = group.avatars.size
// With fewer than four avatars all of them are stacked, last first; with zero the pile stays
// empty.
if (size < 4) {
ll_maxFour.visibility = View.GONE
for (i in group.avatars.size - 1 downTo 0) {
val circleImageView = LayoutInflater.from(this).inflate(R.layout.widget_round_art_image_view, group_Pile_avatars, false) as CircleImageView
Glide.with(this).load(group.avatars[i]).into(circleImageView)
group_Pile_avatars.addView(circleImageView)
}
} else {
ll_maxFour.visibility = View.VISIBLE
// 只叠放三个头像，其余由 iv_lastImg 表示
var index = 0
// Only the first three passes add views, so for 5 avatars indices 4, 3 and 2 are stacked and the
// rest are only counted.
for (i in group.avatars.lastIndex downTo 0) {
if (index < 3) {
val circleImageView = LayoutInflater.from(this).inflate(R.layout.widget_round_art_image_view, group_Pile_avatars, false) as CircleImageView
Glide.with(this).load(group.avatars[i]).into(circleImageView)
group_Pile_avatars.addView(circleImageView)
}
index++
}
// Loads the last avatar in the list into iv_lastImg, the image that stands for the avatars left
// out of the pile.
Glide.with(this).load(group.avatars[group.avatars.size - 1]).into(iv_lastImg)
}
tv_avatarssize.text = "${group.avatars.size}人"
tv_group_number.text = "发起${group.goods.group_num}人成团"
// Uses price from the first load, as a float, so 29900 shows as "299.0元/年".
tv_prices.text = (price.toFloat() / 100).toString() + "元/年"
tv_group_price.text = AppUtils.formatDecimal(group.goods.group_price) + "元/年"

if (group.goods.group_founder_reward.isNotEmpty()) {
ll_group_founder_reward.visibility = View.VISIBLE
tv_group_founder_reward.text = group.goods.group_founder_reward
} else {
ll_group_founder_reward.visibility = View.GONE
}
tv_join_Group.setOnClickListener(JoinGroupClickListener(this))
tv_kefu.setOnClickListener(BackClickListener(this))
ll_NotGroup.setOnClickListener(CourseSignUpClickListener3(this))
ll_CreateGroup.setOnClickListener(CourseSignUpGroupClickListener(this))
}



override fun onDestroy() {
super.onDestroy()
EventBus.getDefault().unregister(this)
}

/**
 * On back, an ad launch opens the guest or main screen first, then this activity finishes and the
 * default back handling is skipped.
 */
override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
if (keyCode == KeyEvent.KEYCODE_BACK) {
if (fromAd == "AD") {
if (UserController.isGuestMode()) {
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
// Loading here rather than in onCreate refreshes enrolment and group state after returning from
// payment or share screens.
loadCourseDetail()
}

@Subscribe(threadMode = ThreadMode.MAIN)
@Suppress("UNUSED")
fun onShareAuthorize(auth: WechatAuth) {
// Sends the union id and open id from the auth event, then closes the share dialog and opens the
// group share card once the request succeeds.
httpRequest(apiStores.PutGroupUnionId(auth.unionId, auth.openId), {
ToastUtil.showToast(this, "授权成功，请继续操作")
DialogHelper.dismissShareCommonDialog()
shareGroup()
})
}
}
