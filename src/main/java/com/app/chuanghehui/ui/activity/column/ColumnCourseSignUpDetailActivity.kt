/*
 * Shows the sign-up page for one column course and lets the user enroll, buy, join a group
 * purchase or share the course to WeChat. onCreate reads the plan id from the intent, sets up
 * WeChat and EventBus, and asks the share presenter for poster data, which comes back through
 * showSharePost. Every onResume calls loadDetail, which fetches the course, copies its share
 * fields into this activity, and picks which bottom bar and group panel to show from group_status,
 * group.status and is_enrolment. The share dialogs read the fields that loadDetail and the poster
 * callback fill in, so they show empty or default values until those responses arrive.
 */
package com.app.chuanghehui.ui.activity.column

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.PojoUtils
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.CourseSignUpDetailsBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.contact.SharePostView
import com.app.chuanghehui.ui.contact.SharePresenterImpl
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.githang.statusbar.StatusBarCompat
import com.sobot.chat.utils.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_public_course_sign_up_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ColumnCourseSignUpDetailActivity : BaseActivity(), SharePostView {
  /**
   * Filled only by the presenter through showSharePost; until then every poster option checks for
   * null and does nothing.
   */
  var sharePost: SharePostBean? = null
  private var presenter: SharePresenterImpl? = null

  var isGroupSuccess = false
  var fullState = 0
  var  courseDetail:CourseSignUpDetailsBean? = null
  var classId = 0

  internal lateinit var wxApi: IWXAPI

  /**
   * Used when the intent has no "plan_id" extra; it must parse as an Int, or the tracking call at
   * the end of onCreate throws NumberFormatException.
   */
  var planId = "1"
  /**
   * Holds the amount in the unit formatFenToYuan takes; it is set from the first successful detail
   * response only, because priceLoaded guards it.
   */
  var price: Int = 100
  /**
   * Keeps the price and the embedded web page from being reloaded on each onResume; only the first
   * successful response sets them.
   */
  private var priceLoaded = false
  var fromSource = ""

  var title: String = ""
  var schoolName: String = ""
  var shareUrl: String = ""
  var shareTitle: String = ""
  var shareContent: String = ""
  var shareImg: String = ""

  /**
   * Starts as an empty Group so the status checks in loadDetail work before any response;
   * parseGroup replaces it only when the response carries a group.
   */
  var group: PublicCourseVipXCXBean.Group = PublicCourseVipXCXBean.Group()


  /**
   * Logs a click when courseDetail is loaded, then opens the invite dialog. The session share uses
   * the server title and content, while the timeline share uses the course title and a fixed line
   * of text; both use the current shareUrl, which the poster chooser may have changed.
   */
  fun reportSchool() {
    courseDetail?.let {
      EventTracker2.reportCourseGuideButtonClick(it.school_name.toString(),
        ItemData(it.id.toString(), it.title.toString())
      )
    }

    DialogHelper.showInviteDialog(this@ColumnCourseSignUpDetailActivity, object : DialogHelper.ShareCallback{
      override fun shareWechatQrCode(bitmap: Bitmap) {
        DialogHelper.showShareCodeDialog(this@ColumnCourseSignUpDetailActivity,bitmap)
      }

      override fun shareToWXSession() {
        AppUtils.shareUrl(this@ColumnCourseSignUpDetailActivity, shareUrl, shareTitle, shareContent, shareImg, SendMessageToWX.Req.WXSceneSession, null)
      }

      override fun shareToWXTimeline() {
        AppUtils.shareUrl(this@ColumnCourseSignUpDetailActivity, shareUrl, title, "速报名，名额有限～", shareImg, SendMessageToWX.Req.WXSceneTimeline, null)
      }

      override fun shareToPoster() {
        sharePost?.let { showShareTypeDialog(it) }
      }
    })
  }


  /**
   * Opens the group-detail dialog for the current group; sharing goes through the common share
   * dialog when WeChat sharing is on in the share config, otherwise straight to the share card.
   */
  fun showGroupShare(){
    DialogHelper.showGroupDetailDialog(this,0,group,object :DialogHelper.CopyOrSaveCallback{
          /**
           * 分享
           */
          override fun wechat() {
            if (ConfigManager.ConfigHolder.shareConfig != null && ConfigManager.ConfigHolder.shareConfig?.share_app_weixin!!) {
              showShareTypeDialog()
            } else {
              shareCourse()
            }
          }

          /**
           * 复制链接
           */
          override fun copyUrl() {
            AppUtils.copyTextToClipboard(this@ColumnCourseSignUpDetailActivity, "", group.goods.group_url)
            DialogHelper.dismissGroupingDetailDialog()
          }

          /**
           * 保存图片
           */
          override fun saveImg() {
            group.let {
              // The poster is loaded as a bitmap and saved with a millisecond timestamp in the
              // file name, so repeated saves do not reuse a name.
              Glide.with(this@ColumnCourseSignUpDetailActivity).asBitmap().load(it.goods.poster)
                .into(object: SimpleTarget<Bitmap>(){
                  override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                       ImageSaver.saveBitmap(resource, "chuanghehui${System.currentTimeMillis()}.png", this@ColumnCourseSignUpDetailActivity)
                     }
              })
            }

          }

      })
  }

  /**
   * If MyApp.unionId is empty the share card opens at once; otherwise the WeChat login dialog is
   * shown, and a later WechatAuth event reaches onShareAuthorize, which opens the card.
   */
  fun showShareTypeDialog() {
    DialogHelper.showShareCommonDialog(this,object : DialogHelper.WxLoginCallback{
      override fun wechatLogin() {
        if(TextUtils.isEmpty(MyApp.unionId)) {
          shareCourse()
        } else {
          DialogHelper.showWeChatLoginDialog(this@ColumnCourseSignUpDetailActivity)
        }
      }

      override fun saveImg() {
        sharePost?.let { showShareTypeDialog(it) }

      }

    })
  }

  /**
   * Builds the share card only from group.goods and group.app_share_url, so it shows the defaults
   * of an empty Group until parseGroup has run.
   */
  fun shareCourse(){
    DialogHelper.showShareCardDialog(
      this,
      group.goods.poster,
      group.goods.title,
      group.goods.group_price.toString(),
      group.goods.type,
      group.app_share_url
    )
  }

  /**
   * Runs on every onResume, so all visibility and text below must be set in full each time rather
   * than relying on the previous state.
   */
  private fun loadDetail() {

    httpRequest(apiStores.getCourseSignUpDetails(planId), success = {
      if (null == it){
        rlNoContent.visibility = View.VISIBLE
        llContent.visibility = View.GONE
        noContentTV.text = "课程已下架！"
      }else{
        // Must run before the when below, which reads group.group_status from the group parsed
        // here.
        parseGroup(it)
        this@ColumnCourseSignUpDetailActivity.courseDetail = it
        this.shareUrl =it.share_url
        this.shareTitle =it.share_title
        this.shareContent = it.share_content
        this. shareImg = it.share_img
        this. title = it.title

        fullState = it.is_full
        schoolName = it.school_name
        classId = it.class_id
        // The share icon is hidden when there is no share URL or the column is hidden; no line
        // here makes it visible again.
        if (shareUrl.isEmpty() || it.hidden_column == 1) {
          ivShare.visibility = View.GONE
        }

        llContent.visibility = View.VISIBLE
        rlNoContent.visibility = View.GONE
        if(!priceLoaded) {
          this.price = it.price
           // The details page is loaded only on the first response, so going back to this screen
           // does not reload it or lose its scroll position.
           h5webView?.loadUrl(it.details_url)
          priceLoaded = true
        }
         toolbarTitleTv.text = title

        when (group.group_status) {
          // 未参团
          0 -> {
            ll_not_group.visibility = View.VISIBLE
            ll_group.visibility = View.GONE
            ll_invite_hint.visibility = View.GONE

            if (it.activity_title.isNullOrEmpty()) {
              tv_hint.visibility = View.GONE
            } else {
              tv_hint.visibility = View.VISIBLE
            }

            // An enrolment value of "1" means the user is already enrolled, so only the
            // enter-course button is shown.
            if (it.is_enrolment == "1") {
              LL_sign_in.visibility = View.GONE
              LL_sign_buy.visibility = View.GONE
              tv_enter_Course.visibility = View.VISIBLE
            } else {
              // 免费课
              if (it.price == 0) {
                LL_sign_in.visibility = View.VISIBLE
                LL_sign_buy.visibility = View.GONE
                tv_enter_Course.visibility = View.GONE

                // A market price of 0 hides the struck-through price, but its text is still set.
                if (it.market_price==0){
                  tv_market_price1.setVisible(false)
                }else{
                  tv_market_price1.setVisible(true)
                }

                tv_market_price1.text = "¥"+AppUtils.formatFenToYuan(it.market_price)
                tv_market_price1.getPaint().flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //删除线并抗锯齿

              } else {
                LL_sign_in.visibility = View.GONE
                LL_sign_buy.visibility = View.VISIBLE
                tv_enter_Course.visibility = View.GONE
                // The label always ends with the eight characters "/年  立即购买", so the span offsets
                // below count back from the end. If formatFenToYuan returns "99", str has 11
                // characters: "¥" is 0..1, the amount 1..3, "/年" 3..5 keeps the default size, the
                // two spaces 5..7, and the four-character label 7..11.
                val str = "¥" + AppUtils.formatFenToYuan(price) + "/年" + "  "+"立即购买"
                val ss = SpannableString(str)
                ss.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(this@ColumnCourseSignUpDetailActivity, 10f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(this@ColumnCourseSignUpDetailActivity, 16f)), 1,str.length-8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(this@ColumnCourseSignUpDetailActivity, 10f)), str.length-6,str.length-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(this@ColumnCourseSignUpDetailActivity, 13f)), str.length-4,str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_price_buy.text = ss
                tv_market_price.text = "¥"+AppUtils.formatFenToYuan(it.market_price)
                tv_market_price.getPaint().flags = Paint.STRIKE_THRU_TEXT_FLAG or
                    Paint.ANTI_ALIAS_FLAG //删除线并抗锯齿
              }
            }

          }
          //已参团
          1 -> {
            ll_not_group.visibility = View.GONE
            ll_group.visibility = View.VISIBLE

            //查看是否报名
            if (it.is_enrolment == "1") { //已参团 报名
              ll_Group_unfromed.visibility = View.GONE
              ll_Group_froming.visibility = View.GONE

              // The check is case-sensitive; only titles containing exactly "MINI MBA" show the
              // formed-group panel, and others show the numbers panel.
              if (group.goods.title.contains("MINI MBA")) {
                ll_Group_fromed.visibility = View.VISIBLE
                ll_is_number.visibility = View.GONE
              } else {
                ll_Group_fromed.visibility = View.GONE
                ll_invite_hint.visibility = View.GONE
                ll_is_number.visibility = View.VISIBLE
              }
              bindActions()
            } else {
              // Group status 1 is not yet formed, 3 is waiting to form and 4 is formed; any other
              // value leaves the group sub-panels as they were.
              when (group.status) {
              //未成团
                1 -> {
                  ll_Group_unfromed.visibility = View.VISIBLE
                  ll_Group_froming.visibility = View.GONE
                  ll_Group_fromed.visibility = View.GONE
                  ll_invite_hint.visibility = View.GONE

                  bindGroupAvatarPile()
                }
                //等待成团中
                3 -> {
                  ll_Group_unfromed.visibility = View.GONE
                  ll_Group_froming.visibility = View.VISIBLE
                  ll_Group_fromed.visibility = View.GONE
                  ll_invite_hint.visibility = View.GONE
                  bindAvatarHeader()

                }
                // 已成团
                4 -> {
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
                  bindActions()
                }
              }
            }
            // The group-share dialog opens once, after the first response with group_status 1,
            // then the flag is cleared so later resumes do not show it again.
            if(isGroupSuccess){
              showGroupShare()
              isGroupSuccess =false
            }
          }
        }

      }
    })
  }

  /**
   * Sets the invite-points text from the config item of type 10; if several items have type 10,
   * the last one wins. It then attaches the click listeners for the invite, learn and numbers
   * views.
   */
  private fun bindActions() {

    if (ConfigManager.ConfigHolder.getConfig() != null) {
      val config = ConfigManager.ConfigHolder.getConfig()

      for (item in config!!.itemList) {
        if (item.type == 10) {
          tv_invite_Score.text = "邀请好友成功入学获" + item.point.toString() + "积分"
        }
      }
    }

    tv_grouped_invite.setOnClickListener(GroupUnionClickListener(this))

    tv_grouped_learn.setOnClickListener(LoginCheckClickListener(this))

    ll_share_numbers.setOnClickListener(JoinGroupClickListener(this))

  }

  /**
   * Shows either the avatars of friends who have joined or the "no friends yet" panel, along with
   * how many members are still needed, the invite actions and the countdown.
   */
  private fun bindAvatarHeader() {
    if (group.group_partner.avatar.size > 0) {
      ll_avatar_has.visibility = View.VISIBLE
      ll_avatar_nothas.visibility = View.GONE
      tv_avatarsize.text =
        "有" + group.group_partner.avatar.size + "位好友参团，"
      tv_need_num.text = group.group_partner.need_num.toString() + "位"

      // Runs on every resume, so drop the avatars added last time
      pl_avatar.removeAllViews()
      if (group.group_partner.avatar.isNotEmpty()) {
        // Avatars are added from the last index to the first, so the view for avatar 0 is added to
        // the pile last.
        for (i in group.group_partner.avatar.lastIndex downTo 0) {
          val shareCircle = LayoutInflater.from(this)
            .inflate(R.layout.tool_circle_image, pl_avatar, false) as CircleImageView

          Glide.with(this).load(group.group_partner.avatar[i]).into(shareCircle)

          pl_avatar.addView(shareCircle)
        }

      }

      // Tapping the pile opens the poster chooser only once sharePost has arrived.
      pl_avatar.setOnClickListener {
        sharePost?.let { showShareTypeDialog(it) }
      }

    } else {
      ll_avatar_has.visibility = View.GONE
      ll_avatar_nothas.visibility = View.VISIBLE
      tv_need_num1.text = group.group_partner.need_num.toString() + "位"
    }
    iv_kefu_grouping.setOnClickListener {
      WebViewActivity.start(this@ColumnCourseSignUpDetailActivity, "https://kefu.example/form", "")
    }

    ll_invite_grouping.setOnClickListener {
      // Same invite dialog as reportSchool, without the click tracking.
      DialogHelper.showInviteDialog(this@ColumnCourseSignUpDetailActivity, object : DialogHelper.ShareCallback{
        override fun shareWechatQrCode(bitmap: Bitmap) {
          DialogHelper.showShareCodeDialog(this@ColumnCourseSignUpDetailActivity,bitmap)
        }

        override fun shareToWXSession() {
          AppUtils.shareUrl(this@ColumnCourseSignUpDetailActivity, shareUrl, shareTitle, shareContent, shareImg, SendMessageToWX.Req.WXSceneSession, null)
        }

        override fun shareToWXTimeline() {
          AppUtils.shareUrl(this@ColumnCourseSignUpDetailActivity, shareUrl, title, "速报名，名额有限～", shareImg, SendMessageToWX.Req.WXSceneTimeline, null)
        }

        override fun shareToPoster() {
          sharePost?.let { showShareTypeDialog(it) }
        }


      })
    }

    // The countdown starts from the seconds left until group.activity_end_time, as computed by
    // AppUtils.getRemainingSeconds.
    tv_lefttime.setTime(
      AppUtils.getRemainingSeconds(
        group.activity_end_time
      )
    )
  }

  /**
   * Clears the pile before adding views because this runs on every resume; with no avatars the
   * pile stays empty and the count reads "0人".
   */
  private fun bindGroupAvatarPile() {
    group_Pile_avatars.removeAllViews()

    // With fewer than four avatars all of them are added and the overflow view is hidden; with
    // four or more, the overflow view is shown and its image is set below.
    if (group.avatars.size < 4) {
      ll_maxFour.visibility = View.GONE

      for (i in group.avatars.lastIndex downTo 0) {
        val shareCirclegroup = LayoutInflater.from(this)
          .inflate(
            R.layout.tool_circle_image,
            group_Pile_avatars,
            false
          ) as CircleImageView

        Glide.with(this).load(group.avatars[i]).into(shareCirclegroup)

        group_Pile_avatars.addView(shareCirclegroup)
      }
    } else {
      ll_maxFour.visibility = View.VISIBLE

      var index = 0

      // Only three avatars go into the pile; the last one is shown separately
      for (i in group.avatars.lastIndex downTo 0) {
        // The index counts loop passes, so only the avatars at the three highest indices are
        // added; for 5 avatars those are indices 4, 3 and 2.
        if(index < 3) {
          val shareCirclegroup =
            LayoutInflater.from(this).inflate(
              R.layout.tool_circle_image,
              group_Pile_avatars,
              false
            ) as CircleImageView

          Glide.with(this).load(group.avatars[i]).into(shareCirclegroup)

          group_Pile_avatars.addView(shareCirclegroup)
        }
        index+=1
      }

      // Loads the avatar at the highest index into the separate image; this branch runs only when
      // there are at least four avatars, so the index is valid.
      Glide.with(this).load(group.avatars[group.avatars.size-1]).into(iv_lastImg)

    }
    tv_avatarssize.text = "${group.avatars.size}人"
    tv_group_number.text = "发起${group.goods.group_num}人成团"

    // Divides the stored price by 100 as a Float, so 9900 shows as "99.0元/年", unlike the group
    // price, which is formatted with formatDecimal.
    tv_prices.text = (price.toFloat() / 100).toString()+ "元/年"
    tv_group_price.text = AppUtils.formatDecimal(group.goods.group_price)  + "元/年"
    // The founder-reward row is shown only when its text is non-empty.
    if (group.goods.group_founder_reward.isNotEmpty()) {
      ll_group_founder_reward.visibility = View.VISIBLE
      tv_group_founder_reward.text = group.goods.group_founder_reward
    } else {
      ll_group_founder_reward.visibility = View.GONE
    }
    tv_join_Group.setOnClickListener(
      WaitJoinGroupClickListener(
        this
      )
    )

    tv_kefu.setOnClickListener {
      WebViewActivity.start(this@ColumnCourseSignUpDetailActivity, "https://kefu.example/form", "")
    }

    ll_NotGroup.setOnClickListener(
      SignUpClickListener(
        this
      ))

    ll_CreateGroup.setOnClickListener(
      GroupSignUpClickListener(
        this
      ))

  }

  private fun initWxApi() {
    // Creates the WeChat API object and registers the app id with it; wxApi is lateinit and is set
    // only here.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // On Lollipop and later the system UI flags are reset and the status bar is set to white,
    // before StatusBarCompat sets the color again after the layout is attached.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val decorView = window.decorView
      val option = View.SYSTEM_UI_FLAG_VISIBLE
      decorView.systemUiVisibility = option
      window.statusBarColor = Color.WHITE
    }

    // The synthetic view properties used below are only valid after this call.
    setContentView(R.layout.activity_public_course_sign_up_detail)
    StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))

    initWxApi()
    // Registration is needed for onShareAuthorize to receive WechatAuth events; onDestroy
    // unregisters it.
    EventBus.getDefault().register(this)
    // A "fromAD" extra decides whether Back opens the home or guest screen before finishing.
    if(intent.hasExtra("fromAD")) {
      fromSource = intent.getStringExtra("fromAD")
    }
    planId = intent?.getStringExtra("plan_id")
      ?: "1"
    isGroupSuccess = intent.getBooleanExtra("isGroupSuccess",false)
    presenter = SharePresenterImpl(this, this)
    // Poster data comes back asynchronously through showSharePost; it does not block the detail
    // request made in onResume.
    presenter?.sharePlan(planId)
    this.toolBar?.setNavigationOnClickListener {
      finish()
    }
    this.ivShare?.setOnClickListener {
      // The same config check as in showGroupShare: with WeChat sharing on, the common share
      // dialog opens, otherwise the invite dialog opens with click tracking.
      if (ConfigManager.ConfigHolder.shareConfig != null && ConfigManager.ConfigHolder.shareConfig?.share_app_weixin!!) {
        showShareTypeDialog()
      } else {
        reportSchool()
      }
    }

    this.toolbarTitleTv?.text = "课程详情"
    this.h5webView?.webViewClient = CustomWebViewClient()
    this.h5webView?.webChromeClient =  ProgressWebChromeClient(this@ColumnCourseSignUpDetailActivity)
    LL_sign_in.setOnClickListener(RegisterClickListener(this))
    LL_sign_buy.setOnClickListener(RegisterClickListenerAlt(this))
    tv_enter_Course.setOnClickListener(ClassLessonClickListener(this))

    ivReturn1?.setOnClickListener {
      finish()
    }
    EventTracker.trackEvent("click", "ColumnView", "专栏课浏览", 0, planId.toInt(), "", "")
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Back always finishes this screen. When it was opened from an ad, it first starts the guest
    // screen for guests, or the main screen otherwise, so the user does not leave the app.
    if(keyCode == KeyEvent.KEYCODE_BACK) {
      if(fromSource== "AD") {
        if(UserController.isGuest()) {
          startActivity(Intent(this,GuestModeActivity::class.java))
        } else {
          startActivity(Intent(this,MainActivity::class.java))
        }
      }
      finish()
      return false
    }
    return super.onKeyDown(keyCode,event)
  }

  /**
   * Refreshes the details on every resume so that group and enrolment states changed on other
   * screens are shown.
   */
  override fun onResume() {
    super.onResume()
    loadDetail()
  }

  /**
   * Runs on the main thread after WeChat authorization, sends the union and open ids, and on
   * success closes the share dialog and shows the share card.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onShareAuthorize(event: WechatAuth) {
    httpRequest(apiStores.PutGroupUnionId(event.unionId, event.openId),
      success = {
        ToastUtil.showToast(this@ColumnCourseSignUpDetailActivity, "授权成功，请继续操作")
        DialogHelper.dismissShareCommonDialog()
        shareCourse()
      })
  }

  /**
   * PojoUtils.convert maps the response's group into the Group type the dialogs use; a null group
   * leaves the previous value in place.
   */
  private fun parseGroup(detail: CourseSignUpDetailsBean) {
    if (detail.group != null) {
      group = PojoUtils.convert(detail.group, PublicCourseVipXCXBean.Group::class.java)
    }
  }

  /**
   * Poster type 0 shares the detail URL and type 1 the pay URL, both through reportSchool; other
   * types do nothing. The chosen URL stays in shareUrl until the next detail response overwrites
   * it.
   */
  fun showShareTypeDialog(it: SharePostBean) {
    DialogHelper.showSharePosterDialog(
      this,
      it
    ) { type ->
      when (type) {
        0 -> {
          shareUrl = it.detail_url.toString()
          reportSchool()
        }
        1 -> {
          shareUrl = it.pay_url.toString()
          reportSchool()
        }
      }
    }
  }

  /**
   * Stores the poster data so the poster options and the avatar pile can use it.
   */
  override fun showSharePost(sharePostBean: SharePostBean) {
    sharePost = sharePostBean
  }

  override fun showLoading() {

  }

  override fun hideLoading() {

  }
}
