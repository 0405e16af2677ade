/*
 * Hosts a web-based after-class feedback form in a bridge-enabled WebView and links it to native
 * navigation, sharing and scanning. onCreate first sets up the WebView. It then either builds the
 * form URL from lesson, form and class ids passed as extras, or reads those ids back from a
 * supplied URL. A page whose origin differs from the configured feedback address is marked
 * external. After loading, it registers the JavaScript handlers, which send the access token only
 * to non-external pages, and requests share data whose flags can raise a notice dialog.
 */
package com.app.chuanghehui.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getUrlParam
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.google.gson.JsonObject
import org.jetbrains.anko.startActivity
import wendu.webviewjavascriptbridge.WVJBWebView

class AfterClassFeedbackActivity : BaseActivity() {
  /**
   * Launch source read in onCreate; the value "splash" makes goBackOrFinish open a main screen
   * before finishing.
   */
  private var from: String? = ""
  val scanRequestCode = 1001
  val reloadRequestCode = 1002
  var toolbarTitleView: TextView? = null
  /**
   * These ids go into the form URL and the share data request, and stay 0 when neither the extras
   * nor the URL supply them.
   */
  private var lessonId: Int? = 0
  private var formId: Int? = 0
  private var classId: Int? = 0
  private lateinit var mToolbarRightIV: ImageView
  /**
   * Set from the "isExtLink" extra and forced to true when the loaded URL fails
   * isFeedbackFormOrigin; while it is true the token is not sent to the page.
   */
  private var isExternalLink = false


  /**
   * Intent extra keys and share values, shared by all instances of this screen.
   */
  companion object {
    var urlKey = "url"
      private set
    private var titleKey = "title"
    private var showKefuKey = "show_kefu"

    private var emptyValue = ""
    private var noValue = -1
    var shareTitle = ""
      internal set
    var shareDescription = ""
      internal set
    var shareUrl = ""
      internal set
    var shareImg = ""
      private set
  }

  /**
   * Steps back through the page history first, so the screen closes only when the WebView has no
   * earlier page.
   */
  internal fun goBackOrFinish() {
    if (findViewById<WVJBWebView>(R.id.webView).canGoBack()) {
      findViewById<WVJBWebView>(R.id.webView).goBack()
      return
    }
    if ("splash" == from) {
      if (UserController.isGuest()) {
        startActivity<GuestModeActivity>()
      } else {
        startActivity<MainActivity>()
      }
    }
    finish()
  }

  private fun loadShareData() {
    // The right toolbar icon is shown only when the response has a share URL, and its click
    // handler is replaced by share options built from this response.
    httpRequest(apiStores.getAfterCourseShareData("$classId", "$lessonId"), {
      if (it != null) {
        mToolbarRightIV.setVisible(!it.shareUrl.isNullOrEmpty())
        mToolbarRightIV.setOnClickListener(ShareOptionClickListener(this, it))

        // Each later check overwrites the tip, so permission wins over attendance and attendance
        // wins over overdue. For example, is_overdue = 1 together with is_permission = 1 shows
        // only the permission notice.
        if (it.is_permission == 1 || it.is_attendance == 1 || it.is_overdue == 1) {
          var tips = ""
          if (it.is_overdue == 1) {
            tips = "抱歉，表单已截止收集数据"
          }
          if (it.is_attendance == 1) {
            tips = "尚未出勤课程，无需填写课后反馈"
          }
          if (it.is_permission == 1) {
            tips = "抱歉，您没有表单填写权限"
          }

          DialogHelper.showTwoButtonDialog(this@AfterClassFeedbackActivity, "", tips,
                  "我知道了", "", SurveyDialogCallback(this, it))
        }
      }
    }, {}, {
      // Runs in the final callback, so the loading dialog closes after either success or failure.
      DialogHelper.dismissDialog()
    })
  }

  /**
   * These handler names must match the ones the page calls through the bridge.
   */
  private fun registerJsHandlers() {
    findViewById<WVJBWebView>(R.id.webView).registerHandler("_enroll_", EnrollBridgeHandler(this))
    findViewById<WVJBWebView>(R.id.webView).registerHandler("_sign_", AfterFeedbackLoginCheck(this))
    findViewById<WVJBWebView>(R.id.webView).registerHandler("_open_", ArticleTypeHandler)
    findViewById<WVJBWebView>(R.id.webView).registerHandler("_title_", FeedbackTextCallback(this))
    findViewById<WVJBWebView>(R.id.webView).registerHandler("_back_", AfterClassFeedbackBridgeHandler<Any, Any>(this))
    // The token goes to the page only on the feedback origin and only when the user has one. This
    // depends on onCreate setting isExternalLink before calling this method.
    if (!isExternalLink && UserController.getUserInfo().accessToken.isNotEmpty()) {
      val initData = JsonObject()
      initData.addProperty("token", UserController.getUserInfo().accessToken)
      findViewById<WVJBWebView>(R.id.webView).callHandler("_init_", initData, NoOpResultCallback2)
    }
  }

  /**
   * Same origin means the scheme and host match ignoring case and the ports are equal. A URL with
   * no explicit port gives -1, which matches a base that also has none. The feedback host reached
   * over a different scheme returns false, and so does an empty URL or a base with no host.
   */
  private fun isFeedbackFormOrigin(url: String?): Boolean {
    if (url.isNullOrEmpty()) return false
    val target = Uri.parse(url)
    val base = Uri.parse(AppConfig.FEEDBACK_URL)
    return base.host != null &&
            target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
  }

  internal fun showShareMenu() {
    EventTracker2.reportOpenCourseShare("简章")
    DialogHelper.showEvaluationDialog(this, ShareCallbackAfterClass(this))
  }

  private fun showShareDialog(bean: SharePostBean) {
    DialogHelper.showTipDialog(this, SharePostCallback(this, bean))
  }

  override fun initToolBar(toolBar: Toolbar?, toolbarTitleView: TextView?,
                           toolbarRightTextView: TextView?, toolbarRightImage: ImageView?
  ) {
    super.initToolBar(toolBar, toolbarTitleView, toolbarRightTextView, toolbarRightImage)
    toolbarTitleView?.text = intent.getStringExtra(titleKey)
    this.toolbarTitleView = toolbarTitleView
    // The image view must be non-null here, and loadShareData later writes to this field, so this
    // assignment has to happen before its response arrives.
    this.mToolbarRightIV = toolbarRightImage!!

    // The show_kefu extra decides between the support icon and the poster icon, each with its own
    // click handler.
    if (intent.getBooleanExtra(showKefuKey, false)) {
      toolbarRightImage.setImageResource(R.drawable.ic_feedback_kefu)
      toolbarRightImage.setOnClickListener(ShareIconClickListener(this))
    } else {
      toolbarRightImage.setImageResource(R.drawable.ic_after_class_feedback_activity)
      toolbarRightImage.setOnClickListener(PosterClickListener(this))
    }

    toolBar?.setNavigationOnClickListener(NavigationClickListener(this))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Any successful result with a non-empty "codedContent" extra is posted to the scan API,
    // whatever its request code, and the page reloads on success.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == reloadRequestCode) {
        findViewById<WVJBWebView>(R.id.webView).reload()
      }

      data?.let {
        val codeContent = it.getStringExtra("codedContent")
        if (!codeContent.isNullOrEmpty()) {
          val params = mapOf("value" to codeContent)
          httpRequest(apiStores.appScan(params), {
            findViewById<WVJBWebView>(R.id.webView).reload()
          })
        }
      }
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentViewWithToolBar(R.layout.activity_after_class_feedback)
    setStatusBarColor()

    from = intent.getStringExtra("from")
    isExternalLink = intent.getBooleanExtra("isExtLink", false)

    findViewById<WVJBWebView>(R.id.webView).settings.domStorageEnabled = true
    findViewById<WVJBWebView>(R.id.webView)?.settings?.javaScriptEnabled = true;
    findViewById<WVJBWebView>(R.id.webView)?.settings?.setDisplayZoomControls(true)
    findViewById<WVJBWebView>(R.id.webView)?.settings?.useWideViewPort = true; //将图片调整到适合webview的大小
    findViewById<WVJBWebView>(R.id.webView)?.settings?.allowFileAccess = true; // 允许访问文件
    findViewById<WVJBWebView>(R.id.webView)?.settings?.supportZoom()
    findViewById<WVJBWebView>(R.id.webView)?.settings?.builtInZoomControls = false
    findViewById<WVJBWebView>(R.id.webView)?.settings?.loadWithOverviewMode = true
    findViewById<WVJBWebView>(R.id.webView)?.settings?.allowContentAccess = true
    findViewById<WVJBWebView>(R.id.webView)?.settings?.allowFileAccessFromFileURLs = false
    findViewById<WVJBWebView>(R.id.webView)?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    // 添加ua
    findViewById<WVJBWebView>(R.id.webView)?.settings?.userAgentString = "${findViewById<WVJBWebView>(R.id.webView)?.settings?.userAgentString}-ANDROID-CHH-APP"
    com.orhanobut.logger.Logger.d("webView?.settings?.userAgentString=====${findViewById<WVJBWebView>(R.id.webView)?.settings?.userAgentString}")
    registerForContextMenu(findViewById<WVJBWebView>(R.id.webView))
    findViewById<WVJBWebView>(R.id.webView).webChromeClient = FeedbackWebChromeClient(this)

    // With no url extra, the form URL is built from the id extras plus the current user id.
    // Otherwise the ids are read from the given URL's query, and any missing parameter leaves its
    // id at 0.
    var url = intent.getStringExtra(urlKey)
    if (url.isNullOrEmpty()) {
      lessonId = intent.getIntExtra("lessonId", 0)
      formId = intent.getIntExtra("formId", 0)
      classId = intent.getIntExtra("class_id", 0)
      url = AppConfig.FEEDBACK_URL + "?type=offline_class&lesson_id=${lessonId}&form_id=$formId&uid=${UserController.getUserInfo().user.id}&class_id=$classId&isApp=1"
    } else {
      getUrlParam(url, "lesson_id")?.let { lessonId = it.toInt() }
      getUrlParam(url, "form_id")?.let { formId = it.toInt() }
      getUrlParam(url, "class_id")?.let { classId = it.toInt() }
    }
    // A URL built from FEEDBACK_URL always passes this check, so only a supplied url extra can be
    // marked external here.
    if (!isFeedbackFormOrigin(url)) {
      isExternalLink = true
    }
    com.orhanobut.logger.Logger.d("Load：$url")
    findViewById<WVJBWebView>(R.id.webView)?.loadUrl(url)

    registerJsHandlers()
    loadShareData()
  }

  override fun onDestroy() {
    super.onDestroy()
    findViewById<WVJBWebView>(R.id.webView)?.destroy()
  }

  /**
   * The back key is handled by goBackOrFinish, and the default handler is not called.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBackOrFinish()
      return false
    }
    return super.onKeyDown(keyCode, event)
  }
}
