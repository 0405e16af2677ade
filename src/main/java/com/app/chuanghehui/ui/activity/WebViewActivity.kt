/*
 * Hosts a WebView page and, for some launches, a native bottom bar for course purchase and group
 * buying. Callers launch it through the companion's Navigator. The Navigator packs the URL, title
 * and flags into Intent extras, and writes the product type, price, buy flag, group info and
 * source values into companion fields that each instance reads in onCreate. onCreate configures
 * the WebView, registers JavaScript bridge handlers and picks the bottom-bar layout from
 * productType, courseType and groupInfo.status; a later pay event refetches purchase state and
 * rebuilds that bar. File-chooser callbacks are also parked in the companion and answered once
 * from onActivityResult, onRequestPermissionsResult or a dialog cancel.
 */
package com.app.chuanghehui.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.event.Placeholder
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.sobot.chat.utils.ToastUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.web_view_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class WebViewActivity : BaseActivity() {

    /**
     * These fields live for the whole process and are shared by every instance. The Navigator
     * writes them around a launch and the activity reads them in onCreate and setupBottomBar, so
     * each new launch overwrites what the previous one left behind.
     */
    companion object {
        /**
         * 0 means the pay button shows only the yearly price and the score hint is made visible;
         * any other value adds a renewal line and hides the hint.
         */
        private var buyFlag = 0

        /**
         * Whole number placed in the pay button text; for example, 199 gives "199元/年", or
         * "199元/年\n立即续费" when buyFlag is non-zero.
         */
        private var coursePrice = 0

        /**
         * Reachable only through the Navigator's getter and setter; openPublicCourse writes it,
         * and a null argument becomes false.
         */
        private var isGroupBuyer = false

        /**
         * When productType is 1, 0 selects the plain course bar and any other value selects the
         * group layouts. openPublicCourse writes it from groupStatus and onGroupPublicPayEvent
         * writes it from group_status.
         */
        internal var courseType = 0

        /**
         * Read only in onCreate: when it is set and the group branch runs, the group detail dialog
         * opens as soon as the page is shown.
         */
        private var needRefreshGroup = false

        /**
         * Single-Uri chooser callback. Every answer path hands it one value and then sets it to
         * null, so the page receives at most one reply per request.
         */
        private var filePathCallback: ValueCallback<Uri>? = null

        /**
         * Multi-Uri chooser callback; when both callbacks are set, onActivityResult hands the
         * picker result to this one and leaves the single-Uri callback untouched.
         */
        internal var filePathCallbackLollipop: ValueCallback<Array<Uri>>? = null

        @JvmField
        val navigator = Navigator()

        /**
         * The three companion shortcuts behave identically and end in openPageWithTitleCheck.
         */
        fun start(context: Context, url: String?, title: String?) = navigator.start(context, url, title)

        fun startWithTitle(context: Context, url: String?, title: String?) = navigator.start(context, url, title)

        fun openUrl(context: Context, url: String?, title: String?) = navigator.start(context, url, title)

        /**
         * Intent extra keys. onCreate reads the from and isExtLink extras by literal string, so
         * those literals have to stay equal to the values held here.
         */
        private var extraUrlKey = "url"

        private var extraTitleKey = "title"

        private var extraIsExtLinkKey = "isExtLink"

        private var extraFromKey = "from"

        private var extraShowKefuKey = "show_kefu"

        /**
         * Starts empty. openPageWithTitleCheck, openGroupPage and openPageById copy their title
         * here only while it is still empty, so the first such title stays for all later launches
         * in the process.
         */
        private var sourceFrom = ""

        /**
         * Every Navigator launch resets this to -1, except openPublicCourse (1) and
         * openPublicCourseSimple (2). Only 1 and 2 show the native bottom bar in onCreate and
         * setupBottomBar and put the share icon in initToolBar.
         */
        private var productType = -1

        /**
         * These source values are filled by the two public course launchers; a null argument is
         * stored as an empty string.
         */
        private var sourceGroupId = ""

        private var sourceTitle = ""

        private var sourceUrl = ""

        /**
         * Written by both public course launchers; only the Navigator getter reads it.
         */
        private var pendingShareUrl = ""

        /**
         * A non-empty value under this key makes onCreate fetch live share data and put the poster
         * share icon on the toolbar.
         */
        private var extraLiveIdKey = "liveId"

        /**
         * Starts as a fresh Group, so reads such as groupInfo.status and groupInfo.avatars have an
         * object before any launch or pay event supplies one.
         */
        private var groupInfo = PublicCourseVipXCXBean.Group()
        /**
         * onActivityResult treats requestCodeFile as a camera capture answered from
         * cameraImageUri, and requestCodeFileLollipop as a picker whose result Intent carries the
         * chosen Uris.
         */
        internal const val requestCodeFile = 10000
        internal const val requestCodeFileLollipop = 10001
    }

    /**
     * The internal constructor keeps the companion's navigator as the only instance outside this
     * module. The getters and setters only wrap companion fields. Each open method builds an
     * Intent for this activity; all of them except openGroupPage skip the launch when their key
     * argument (url, id, code or cat) is null.
     */
    class Navigator internal constructor() {
        fun getExtraUrlKey(): String {
            return extraUrlKey
        }

        fun getExtraTitleKey(): String {
            return extraTitleKey
        }

        fun getExtraIsExtLinkKey(): String {
            return extraIsExtLinkKey
        }

        fun getExtraFromKey(): String {
            return extraFromKey
        }

        fun getExtraShowKefuKey(): String {
            return extraShowKefuKey
        }

        fun setProductType(type: Int) {
            productType = type
        }

        fun setSourceGroupId(groupId: String) {
            sourceGroupId = groupId
        }

        fun setSourceTitle(title: String) {
            sourceTitle = title
        }

        fun setSourceFrom(from: String) {
            sourceFrom = from
        }

        fun setSourceUrl(url: String) {
            sourceUrl = url
        }

        fun getPendingShareUrl(): String {
            return pendingShareUrl
        }

        fun setPendingShareUrl(url: String) {
            pendingShareUrl = url
        }

        fun getSourceGroupId(): String {
            return sourceGroupId
        }

        fun getSourceTitle(): String {
            return sourceTitle
        }

        fun getSourceFrom(): String {
            return sourceFrom
        }

        fun getSourceUrl(): String {
            return sourceUrl
        }

        fun getExtraLiveIdKey(): String {
            return extraLiveIdKey
        }

        fun isGroupBuyer(): Boolean {
            return isGroupBuyer
        }

        fun setGroupBuyer(groupBuyer: Boolean) {
            isGroupBuyer = groupBuyer
        }

        fun getCourseType(): Int {
            return courseType
        }

        fun setCourseType(type: Int) {
            courseType = type
        }

        fun getBuyFlag(): Int {
            return buyFlag
        }

        fun setCoursePrice(price: Int) {
            coursePrice = price
        }

        fun setBuyFlag(flag: Int) {
            buyFlag = flag
        }

        fun setNeedRefreshGroup(refresh: Boolean) {
            needRefreshGroup = refresh
        }

        fun getFilePathCallback(): ValueCallback<Uri>? {
            return filePathCallback
        }

        fun setFilePathCallback(callback: ValueCallback<Uri>?) {
            filePathCallback = callback
        }

        fun getFilePathCallbackLollipop(): ValueCallback<Array<Uri>>? {
            return filePathCallbackLollipop
        }

        fun setFilePathCallbackLollipop(callback: ValueCallback<Array<Uri>>?) {
            filePathCallbackLollipop = callback
        }

        fun setGroupInfo(info: PublicCourseVipXCXBean.Group) {
            groupInfo = info
        }

        fun getGroupInfo(): PublicCourseVipXCXBean.Group {
            return groupInfo
        }

        /**
         * The title argument is not used; the toolbar title is always empty and the service icon
         * is requested. With id 42, the URL is AppConfig.MEMBER_URL directly followed by 42, with
         * no separator added here.
         */
        fun openMemberPage(context: Context, id: Int?, title: String?) {
            if (id != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), "${AppConfig.MEMBER_URL}$id")
                i.putExtra(getExtraTitleKey(), "")
                i.putExtra(getExtraShowKefuKey(), true)
                context.startActivity(i)
                // Done after startActivity, which only queues the launch, so the new instance's
                // onCreate reads -1 instead of an earlier 1 or 2 and hides the bottom bar.
                setProductType(-1)
            }
        }

        /**
         * The title is passed through as given, null included. A null liveId becomes an empty
         * string, which onCreate treats as a launch without live sharing.
         */
        fun openPageWithSubtitle(context: Context, url: String?, title: String?, liveId: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title)
                i.putExtra(getExtraLiveIdKey(), liveId ?: "")
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * The "splash" marker makes handleBack open the guest or main screen before finishing,
         * once the page has no web history left.
         */
        fun openSplashByCode(context: Context, code: String?, title: String?) {
            if (code != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), "${AppConfig.DETAIL_URL}$code")
                i.putExtra(getExtraTitleKey(), title ?: "")
                i.putExtra(getExtraFromKey(), "splash")
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * The list id and index go into the query string, so id "7" with index 2 gives
         * COURSE_LIST_URL?list=7&num=2. A null title falls back to a fixed default.
         */
        fun openCourseList(context: Context, id: String?, index: Int?, title: String?) {
            if (id != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), "${AppConfig.COURSE_LIST_URL}?list=$id&num=$index")
                i.putExtra(getExtraTitleKey(), title ?: "创客邦")
                i.putExtra(getExtraShowKefuKey(), true)
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * A missing course or tag leaves an empty path segment: cat "a" with null course and tag
         * gives PATH_URL//a/. The service flag is first written as false and switched to true only
         * when sourceFrom holds one of the two listed values.
         */
        fun openPathPage(context: Context, cat: String?, course: String?, tag: String?, title: String?) {
            if (cat != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), "${AppConfig.PATH_URL}/${course ?: ""}/$cat/${tag ?: ""}")
                i.putExtra(getExtraTitleKey(), title ?: "")
                i.putExtra(getExtraShowKefuKey(), false)
                if ("创新汇" == getSourceFrom() || "社群" == getSourceFrom()) {
                    i.putExtra(getExtraShowKefuKey(), true)
                }
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * This is the method that start, startWithTitle, open and openUrl resolve to. The service
         * icon is requested when the title equals the first listed value, or when sourceFrom
         * equals either listed value.
         */
        fun openPageWithTitleCheck(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title ?: "")
                if ("创新汇" == title || "创新汇" == getSourceFrom() || "社群" == getSourceFrom()) {
                    i.putExtra(getExtraShowKefuKey(), true)
                }
                // This runs after the service check, so the title recorded here affects the
                // sourceFrom test of later launches, not of this one.
                if ("" == getSourceFrom() && title != null) {
                    setSourceFrom(title)
                }
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * No service extra is written, so initToolBar reads false and does not set the right icon
         * for service.
         */
        fun openPagePlain(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title ?: "")
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * Like openPageFromGroup, but also tagged "splash", which changes handleBack. isExtLink
         * false lets registerJsHandlers push the access token.
         */
        fun openSplashPage(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title ?: "")
                i.putExtra(getExtraIsExtLinkKey(), false)
                i.putExtra(getExtraFromKey(), "splash")
                if ("创新汇" == getSourceFrom() || "社群" == getSourceFrom()) {
                    i.putExtra(getExtraShowKefuKey(), true)
                }
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * This is the same as openSplashPage without the splash marker, so Back simply finishes
         * once the web history is empty.
         */
        fun openPageFromGroup(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title ?: "")
                i.putExtra(getExtraIsExtLinkKey(), false)
                if ("创新汇" == getSourceFrom() || "社群" == getSourceFrom()) {
                    i.putExtra(getExtraShowKefuKey(), true)
                }
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * There is no null guard: this always launches GROUP_URL, uses a default title when none
         * is given, and forces the service icon on.
         */
        fun openGroupPage(context: Context, title: String?) {
            val i = Intent(context, WebViewActivity::class.java)
            i.putExtra(getExtraUrlKey(), AppConfig.GROUP_URL.toString())
            i.putExtra(getExtraTitleKey(), title ?: "社群")
            i.putExtra(getExtraShowKefuKey(), true)
            if ("" == getSourceFrom() && title != null) {
                setSourceFrom(title)
            }
            context.startActivity(i)
            setProductType(-1)
        }

        /**
         * Follows the same service and sourceFrom rules as openPageWithTitleCheck, but builds the
         * URL as DETAIL_URL followed by the id, and passes a null title through as null.
         */
        fun openPageById(context: Context, id: Int?, title: String?) {
            if (id != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), "${AppConfig.DETAIL_URL}$id")
                i.putExtra(getExtraTitleKey(), title)
                if ("创新汇" == title || "创新汇" == getSourceFrom() || "社群" == getSourceFrom()) {
                    i.putExtra(getExtraShowKefuKey(), true)
                }
                if ("" == getSourceFrom() && title != null) {
                    setSourceFrom(title)
                }
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this launch work from a context that is not an Activity,
         * which Android requires for such starts.
         */
        fun openPage(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title ?: "")
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * These overloads are plain aliases; only the four-argument open adds the liveId extra.
         */
        fun start(context: Context, url: String?, title: String?) = openPageWithTitleCheck(context, url, title)

        fun startWithTitle(context: Context, url: String?, title: String?) = openPageWithTitleCheck(context, url, title)

        fun open(context: Context, url: String?, title: String?) = openPageWithTitleCheck(context, url, title)

        fun open(context: Context, url: String?, title: String?, liveId: String?) = openPageWithSubtitle(context, url, title, liveId)

        fun openUrl(context: Context, url: String?, title: String?) = openPageWithTitleCheck(context, url, title)

        /**
         * Differs from openPageFlagTrue only in the show_kefu value; in both, the title goes
         * through unchanged, null included.
         */
        fun openPageFlagFalse(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title)
                i.putExtra(getExtraShowKefuKey(), false)
                context.startActivity(i)
                setProductType(-1)
            }
        }

        fun openPageFlagTrue(context: Context, url: String?, title: String?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title)
                i.putExtra(getExtraShowKefuKey(), true)
                context.startActivity(i)
                setProductType(-1)
            }
        }

        /**
         * The toolbar title is fixed whatever the caller passes. productType 1 makes onCreate
         * build the course or group bar and makes initToolBar show the share icon. Each null
         * argument falls back to an empty string, 0 or false, except group: a null group leaves
         * the previous groupInfo in place.
         */
        fun openPublicCourse(context: Context, groupId: String?, groupTitle: String?, shareUrl: String?, linkUrl: String?, isBuy: Int?, price: Int?, url: String?, groupBuyer: Boolean?, splash: Boolean?, groupStatus: Int?, group: PublicCourseVipXCXBean.Group?, refresh: Boolean?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), "示例应用公开课")
                i.putExtra(getExtraShowKefuKey(), false)
                if (splash == true) {
                    i.putExtra(getExtraFromKey(), "splash")
                }
                context.startActivity(i)
                // These are written after startActivity, which only queues the launch, so the new
                // instance still reads them in onCreate.
                setProductType(1)
                setSourceGroupId(groupId ?: "")
                setSourceTitle(groupTitle ?: "")
                setSourceUrl(linkUrl ?: "")
                setPendingShareUrl(shareUrl ?: "")
                setBuyFlag(isBuy ?: 0)
                setCoursePrice(price ?: 0)
                setGroupBuyer(groupBuyer ?: false)
                setCourseType(groupStatus ?: 0)
                if (group != null) {
                    setGroupInfo(group)
                }
                setNeedRefreshGroup(refresh ?: false)
            }
        }

        /**
         * productType 2 gives the simpler bar with a single pay button. Unlike openPublicCourse,
         * this leaves isGroupBuyer, courseType, groupInfo and needRefreshGroup as earlier launches
         * left them.
         */
        fun openPublicCourseSimple(context: Context, title: String?, url: String?, groupId: String?, groupTitle: String?, shareUrl: String?, linkUrl: String?, isBuy: Int?, price: Int?, splash: Boolean?) {
            if (url != null) {
                val i = Intent(context, WebViewActivity::class.java)
                i.putExtra(getExtraUrlKey(), url)
                i.putExtra(getExtraTitleKey(), title)
                i.putExtra(getExtraShowKefuKey(), false)
                if (splash == true) {
                    i.putExtra(getExtraFromKey(), "splash")
                }
                context.startActivity(i)
                setProductType(2)
                setSourceGroupId(groupId ?: "")
                setSourceTitle(groupTitle ?: "")
                setSourceUrl(linkUrl ?: "")
                setPendingShareUrl(shareUrl ?: "")
                setBuyFlag(isBuy ?: 0)
                setCoursePrice(price ?: 0)
            }
        }
    }

    /**
     * onActivityResult passes this Uri to the chooser callback for requestCodeFile only when the
     * result is RESULT_OK; otherwise it passes null.
     */
    internal var cameraImageUri: Uri? = null

    /**
     * A non-null customView means fullscreen mode. enterFullscreen and exitFullscreen set and
     * clear it together with the container, and onKeyDown checks it to decide whether Back leaves
     * fullscreen.
     */
    private var customView: View? = null

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    private var fullscreenContainer: FrameLayout? = null

    /**
     * Read from the isExtLink extra; when it is true, registerJsHandlers does not push the access
     * token to the page.
     */
    private var extLink = false

    /**
     * Equals "splash" only for the splash launches; handleBack then opens another screen before
     * finishing.
     */
    private var from: String? = ""

    /**
     * Request code for a sign-in result; nothing in this class checks it in onActivityResult.
     */
    val requestCodeAuth = 1001

    /**
     * A RESULT_OK for this request code reloads the current page.
     */
    val requestCodeReload = 1002

    /**
     * Stays empty unless the launch Intent carried a liveId extra.
     */
    internal var liveId = ""

    /**
     * These three share fields are filled in the background by loadLiveShare and stay empty if the
     * request fails or returns no data.
     */
    internal var shareUrl = ""

    internal var shareTitle = ""

    internal var sharePoster = ""

    /**
     * Assigned in initWeChatApi during onCreate; as a lateinit property, any read before that
     * throws.
     */
    internal lateinit var weChatApi: IWXAPI

    /**
     * -1 by -1 is MATCH_PARENT for both sides; the same params object is used for the holder
     * inside the decor view and for the custom view inside the holder.
     */
    private val fullscreenParams = FrameLayout.LayoutParams(-1, -1)

    /**
     * Captured in initToolBar; it stays null until then, or if the base class passes no title
     * view.
     */
    var titleView: TextView? = null
        private set

    /**
     * Set in onCreateContextMenu to the URL of the long-pressed image, before the save item is
     * added, so it holds that image's address when the item is chosen. It is empty when the hit
     * result has no extra.
     */
    var contextLink = ""
        private set

    /**
     * When the camera check fails, nothing opens here. The picker appears later only if
     * onRequestPermissionsResult receives a camera grant under request code 86.
     */
    internal fun checkCameraPermission() {
        if (PermissionUtils.checkCamera(this)) {
            showImagePicker()
        }
    }

    /**
     * Cancelling the dialog goes through UploadCancelListener, which answers any pending chooser
     * callback with null, so the page's file input does not wait forever.
     */
    private fun showImagePicker() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("选择")
        builder.setOnCancelListener(UploadCancelListener())
        builder.setItems(arrayOf<CharSequence>("相机", "相册"), PhotoPickerDialogListener(this))
        builder.show()
    }

    /**
     * Reports the share event before the dialog opens, so the report is sent even if the user then
     * dismisses the dialog.
     */
    internal fun shareBySystem() {
        EventTracker2.reportKnowledgePointShare("简章")
        DialogHelper.showShareDialog(this, ShareChooserCallback(this))
    }

    /**
     * This must run before any use of weChatApi; onCreate calls it right after the content view is
     * set.
     */
    private fun initWeChatApi() {
        weChatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        weChatApi.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * Only opens the agreement dialog with WxLoginCallback; no share is started here.
     */
    internal fun shareToWeChat() {
        DialogHelper.showAgreementDialog(this, WxLoginCallback(this))
    }

    /**
     * Reads the poster, title, price, type and share URL from the companion groupInfo, so it shows
     * whatever the latest launch or pay-event refresh stored.
     */
    internal fun shareGroup() {
        EventTracker2.reportKnowledgePointShare("简章")
        DialogHelper.showCoursePosterDialog(this, groupInfo.goods.poster, groupInfo.goods.title, groupInfo.goods.group_price.toString(), groupInfo.goods.type, groupInfo.app_share_url, SharePosterCallback())
    }

    /**
     * The title comes from the Intent extra.
     */
    override fun initToolBar(toolbar: Toolbar?, title: TextView?, rightText: TextView?, rightImage: ImageView?) {
        super.initToolBar(toolbar, title, rightText, rightImage)
        title?.text = intent.getStringExtra(extraTitleKey)
        titleView = title
        if (intent.getBooleanExtra(extraShowKefuKey, false)) {
            rightImage?.setImageResource(R.mipmap.ic_inc_service)
            rightImage?.setOnClickListener(WebViewKefuClickListener(this))
        }
        // This check runs after the service check, so for product types 1 and 2 the share icon and
        // listener replace the service ones.
        if (productType == 1 || productType == 2) {
            rightImage?.setImageResource(R.mipmap.ic_group_share)
            rightImage?.setPadding(10, 10, 10, 10)
            rightImage?.setOnClickListener(WebViewShareClickListener(this))
        }
        // The toolbar's navigation button goes through WebViewClickListener instead of finishing
        // directly.
        toolbar?.setNavigationOnClickListener(WebViewClickListener(this))
    }

    /**
     * Web history comes first: while the WebView can go back, Back only steps back. Once history
     * is empty, every path finishes this activity, and splash launches first open another screen.
     */
    internal fun handleBack() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        // This sends the user to the guest screen in guest mode and to the main screen otherwise,
        // so leaving a splash-launched page does not just close the app's only screen.
        if ("splash" == from) {
            if (UserController.isGuestMode()) {
                startActivity<GuestModeActivity>()
            } else {
                startActivity<MainActivity>()
            }
        }
        finish()
    }

    /**
     * The error lambda is empty, so a failed request leaves the share fields unchanged. On
     * success, sharePoster takes the response's code field.
     */
    private fun loadLiveShare() {
        httpRequest(apiStoresSmall.getLiveShareCode(liveId, UserController.getUserInfo().user.id), {
            if (it != null) {
                shareUrl = it.share_url
                shareTitle = it.title
                sharePoster = it.code
            }
        }, { })
    }

    /**
     * Every config item of type 3 overwrites the text, so the last match wins. Without a config or
     * a match, the hint keeps the visibility from the layout.
     */
    private fun showScoreHint() {
        if (ConfigManager.config != null) {
            val config = ConfigManager.config!!
            for (item in config.itemList) {
                if (item.type == 3) {
                    tv_score.text = "开通至少可获得" + item.point + "积分"
                    tv_score.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Registers five handler names the page can call. Then, for pages not marked as external and
     * only when the stored access token is non-empty, it pushes the token to the page's _init_
     * handler and ignores the reply.
     */
    private fun registerJsHandlers() {
        webView.registerHandler("_enroll_", ActivityEnrollHandler<Any, Any>(this))
        webView.registerHandler("_sign_", WebViewBridgeHandler<Any, Any>(this))
        webView.registerHandler("_open_", ArticleTypeHandler)
        webView.registerHandler("_title_", TitleHandler(this))
        webView.registerHandler("_back_", WebViewBackHandler<Any, Any>(this))
        // An empty token, or extLink being true, skips the call, so the page receives no token at
        // all.
        if ((!extLink && UserController.getUserInfo().accessToken.length > 0)) {
            val data = JsonObject()
            data.addProperty("token", UserController.getUserInfo().accessToken)
            webView.callHandler("_init_", data, EmptyResultCallback)
        }
    }

    /**
     * This mirrors the product-type block in onCreate with some differences. The course button
     * reads "课表" instead of "试看". Status 3 also opens the group VIP dialog, status 4 always opens
     * the detail dialog, the pay buttons get other listeners, and ll_share_number gets a click
     * listener.
     */
    private fun setupBottomBar() {
        when (productType) {
            1 -> {
                if (courseType == 0) {
                    ll_bottom_public_course?.visibility = View.VISIBLE
                    ll_isnumber?.visibility = View.GONE
                    ll_group?.visibility = View.GONE
                    ll_invite_hint?.visibility = View.GONE
                    tv_course?.text = "课表"
                    // With coursePrice 199, buyFlag 0 shows "199元/年" with the score hint; buyFlag
                    // 1 hides the hint and adds the renewal line.
                    if (buyFlag == 0) {
                        tv_score?.visibility = View.VISIBLE
                        tv_pay?.text = "${coursePrice}元/年"
                    } else {
                        tv_score?.visibility = View.GONE
                        tv_pay?.text = "${coursePrice}元/年\n立即续费"
                    }
                } else {
                    ll_bottom_public_course?.visibility = View.GONE
                    // Statuses 1 and 4 share one layout. Any status other than 1, 3 or 4 leaves
                    // the group layouts exactly as they were.
                    when (groupInfo.status) {
                        1 -> {
                            ll_Group_unfromed?.visibility = View.VISIBLE
                            ll_Group_froming?.visibility = View.GONE
                            ll_Group_fromed?.visibility = View.GONE
                            ll_invite_hint?.visibility = View.GONE
                            setupGroupDetail()
                        }
                        3 -> {
                            ll_Group_unfromed?.visibility = View.GONE
                            ll_Group_froming?.visibility = View.VISIBLE
                            ll_Group_fromed?.visibility = View.GONE
                            ll_invite_hint?.visibility = View.GONE
                            showGroupAvatars()
                            DialogHelper.showGroupVipDialog(this, groupInfo, WebViewShareCallback(this))
                        }
                        4 -> {
                            ll_Group_unfromed?.visibility = View.VISIBLE
                            ll_Group_froming?.visibility = View.GONE
                            ll_Group_fromed?.visibility = View.GONE
                            ll_invite_hint?.visibility = View.GONE
                            setupGroupDetail()
                            showGroupDetailDialog()
                        }
                        else -> {
                        }
                    }
                }
                // These listeners are set in every courseType case, including the group layouts,
                // where the plain course bar is hidden.
                tv_course?.setOnClickListener(WebViewCloseListener(this))
                tv_pay?.setOnClickListener(VipClickListener(this))
                ll_share_number?.setOnClickListener(WebViewGroupClickListener(this))
            }
            // Product type 2 has no course button and no group layouts; only the pay text changes
            // with buyFlag.
            2 -> {
                ll_bottom_public_course?.visibility = View.VISIBLE
                tv_course?.visibility = View.GONE
                if (buyFlag == 0) {
                    tv_pay?.text = "${coursePrice}元/年\n直接加入"
                } else {
                    tv_pay?.text = "${coursePrice}元/年\n立即续费"
                }
                tv_pay?.setOnClickListener(WebViewVipClickListener2(this))
            }
            else -> ll_bottom_public_course?.visibility = View.GONE
        }
    }

    /**
     * This is the only caller of setupBottomBar. It runs after onGroupPublicPayEvent has stored
     * new buy, course and group values.
     */
    private fun refreshBottomBar() {
        setupBottomBar()
    }

    /**
     * The 0 argument is passed unchanged to DialogHelper; the result comes back through
     * WebViewCallback.
     */
    private fun showGroupDetailDialog() {
        DialogHelper.showGroupDetailDialog(this, 0, groupInfo, WebViewCallback(this))
    }

    /**
     * Does nothing unless a custom view is showing. Otherwise it restores the status bar, detaches
     * the holder from the decor view, clears the state, tells the WebView its custom view is
     * hidden and makes the page visible again.
     */
    internal fun exitFullscreen() {
        if (customView == null) {
            return
        }
        setFullscreenFlag(true)
        (window.decorView as FrameLayout).removeView(fullscreenContainer)
        fullscreenContainer = null
        customView = null
        customViewCallback?.onCustomViewHidden()
        webView.visibility = View.VISIBLE
    }

    /**
     * Clears the stacked avatars first, so repeated calls do not add views twice.
     */
    private fun setupGroupDetail() {
        group_Pile_avatars.removeAllViews()
        // With fewer than four avatars, all of them are stacked in reverse order and the overflow
        // view is hidden; for example, three avatars load indices 2, 1, 0.
        if (groupInfo.avatars.size < 4) {
            ll_maxFour.visibility = View.GONE
            for (index in groupInfo.avatars.lastIndex downTo 0) {
                val iv = LayoutInflater.from(this).inflate(R.layout.avatar_item_view, group_Pile_avatars, false) as CircleImageView
                Glide.with(this).load(groupInfo.avatars[index]).into(iv)
                group_Pile_avatars.addView(iv)
            }
        } else {
            ll_maxFour.visibility = View.VISIBLE
            // Only the first three avatars taken from the end are stacked; the last one is shown on its own
            var shown = 0
            // shown counts every index visited, not only the stacked ones, so with six avatars the
            // loop stacks indices 5, 4 and 3 and then only counts through 2, 1 and 0.
            for (index in groupInfo.avatars.lastIndex downTo 0) {
                if (shown < 3) {
                    val iv = LayoutInflater.from(this).inflate(R.layout.avatar_item_view, group_Pile_avatars, false) as CircleImageView
                    Glide.with(this).load(groupInfo.avatars[index]).into(iv)
                    group_Pile_avatars.addView(iv)
                }
                shown++
            }
            // Index size-1 is the same avatar the loop stacked first; with five avatars, both show
            // index 4.
            Glide.with(this).load(groupInfo.avatars[groupInfo.avatars.size - 1]).into(iv_lastImg)
        }
        // This uses the full list size, not the number stacked, so five avatars read "5人" while
        // only three are stacked.
        tv_avatarssize.text = "${groupInfo.avatars.size}人"
        tv_group_number.text = "发起${groupInfo.goods.group_num}人成团"
        tv_prices.text = "${groupInfo.goods.price}元/年"
        // The group price goes through AppUtils.formatDecimal, while the regular price above is
        // inserted as it is.
        tv_group_price.text = AppUtils.formatDecimal(groupInfo.goods.group_price) + "元/年"
        // An empty reward string hides the reward row entirely instead of showing an empty label.
        if (groupInfo.goods.group_founder_reward.length > 0) {
            ll_group_founder_reward?.visibility = View.VISIBLE
            tv_group_founder_reward?.text = groupInfo.goods.group_founder_reward
        } else {
            ll_group_founder_reward?.visibility = View.GONE
        }
        tv_join_Group.setOnClickListener(GroupJoinClickListener(this))
        tv_kefu.setOnClickListener(WebViewJoinClickListener(this))
        ll_NotGroup.setOnClickListener(WebViewFinishClickListener(this))
        ll_CreateGroup.setOnClickListener(WebViewBackClickListener(this))
    }

    /**
     * Chooses between two layouts by partner count. With partners, all partner avatars are added
     * to pl_avatar in reverse order and tapping the stack shares. With none, only the still-needed
     * count is shown.
     */
    private fun showGroupAvatars() {
        if (groupInfo.group_partner.avatar.size > 0) {
            ll_avatar_has?.visibility = View.VISIBLE
            ll_avatar_nothas?.visibility = View.GONE
            tv_avatarsize?.text = "有${groupInfo.group_partner.avatar.size}位好友参团，"
            tv_need_num?.text = "${groupInfo.group_partner.need_num}位"
            if (groupInfo.group_partner.avatar.isNotEmpty()) {
                for (index in groupInfo.group_partner.avatar.lastIndex downTo 0) {
                    val iv = LayoutInflater.from(this).inflate(R.layout.avatar_item_view, pl_avatar, false) as CircleImageView
                    Glide.with(this).load(groupInfo.group_partner.avatar[index]).into(iv)
                    pl_avatar?.addView(iv)
                }
            }
            pl_avatar?.setOnClickListener(WebViewShareClickListener(this))
        } else {
            ll_avatar_has?.visibility = View.GONE
            ll_avatar_nothas?.visibility = View.VISIBLE
            tv_need_num1?.text = "${groupInfo.group_partner.need_num}位"
        }
        iv_kefu_grouping.setOnClickListener(WebViewGroupClickListener(this))
        ll_invite_grouping.setOnClickListener(WebViewJoinClickListener(this))
        // The countdown starts from AppUtils.getRemainingSeconds of activity_end_time, computed
        // once when this method runs.
        tv_lefttime.setTime(AppUtils.getRemainingSeconds(groupInfo.activity_end_time))
    }

    /**
     * Only one custom view is allowed at a time: a second request is refused by telling its
     * callback at once that the view is hidden.
     */
    internal fun enterFullscreen(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // The holder is added to the window's decor view, so it sits above the whole activity
        // layout, toolbar included.
        val decor = window.decorView as FrameLayout
        fullscreenContainer = FullscreenHolder(this)
        (fullscreenContainer as FullscreenHolder).addView(view, fullscreenParams)
        decor.addView(fullscreenContainer, fullscreenParams)
        customView = view
        setFullscreenFlag(false)
        customViewCallback = callback
    }

    /**
     * Answers the multi-Uri callback exactly once, then clears it. A cancelled result or missing
     * Intent delivers null.
     */
    @TargetApi(21)
    private fun deliverMultiFileResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeFileLollipop && filePathCallbackLollipop != null) {
            var results: Array<Uri>? = null
            if (resultCode == RESULT_OK && data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                // Each clip item becomes one Uri; for example, three picked images give a
                // three-element array.
                val clipResults: Array<Uri>? = if (clipData != null) {
                    Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                } else {
                    null
                }
                // A single dataString wins over clipData, so when both exist only that one Uri is
                // returned.
                results = if (dataString != null) arrayOf(Uri.parse(dataString)) else clipResults
            }
            filePathCallbackLollipop!!.onReceiveValue(results)
            filePathCallbackLollipop = null
        }
    }

    /**
     * Used for the camera request: wraps the given Uri in a one-element array, or passes null when
     * the result is not OK or no Uri exists.
     */
    @TargetApi(21)
    private fun deliverSingleFileResult(requestCode: Int, resultCode: Int, data: Uri?) {
        if (requestCode == requestCodeFile && filePathCallbackLollipop != null) {
            val results = if (resultCode == RESULT_OK && data != null) {
                arrayOf(data)
            } else {
                null
            }
            filePathCallbackLollipop!!.onReceiveValue(results)
            filePathCallbackLollipop = null
        }
    }

    /**
     * Several independent checks run in sequence on every result. First come the reload request
     * and the scan upload, then file-chooser delivery for either chooser request code. The chooser
     * branches return early when neither callback is pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeReload) {
                webView.reload()
            }
            if (data != null) {
                // Any OK result with a non-empty codedContent extra is posted to appScan, whatever
                // its request code, and the page reloads once the call succeeds.
                val codedContent = data.getStringExtra("codedContent")
                if (!codedContent.isNullOrEmpty()) {
                    httpRequest(getApiStores().appScan(mapOf("value" to codedContent)), {
                        webView.reload()
                    })
                }
            }
        }
        // For a picker result, the multi-Uri callback, if set, gets the whole Intent; otherwise
        // the single-Uri callback gets data.data, or null for a cancel.
        if (requestCode == requestCodeFileLollipop) {
            if (filePathCallback == null && filePathCallbackLollipop == null) {
                return
            }
            val uri = if (data != null && resultCode == RESULT_OK) data.data else null
            if (filePathCallbackLollipop != null) {
                deliverMultiFileResult(requestCode, resultCode, data)
            } else {
                filePathCallback?.let {
                    it.onReceiveValue(uri)
                    filePathCallback = null
                }
            }
        }
        // For a camera result, the Uri is taken from cameraImageUri, not from the returned Intent.
        if (requestCode == requestCodeFile) {
            if (filePathCallback == null && filePathCallbackLollipop == null) {
                return
            }
            // A non-OK result turns the Uri into null, so the callback is still answered and
            // cleared.
            val uri = cameraImageUri?.takeIf { resultCode == RESULT_OK }
            if (filePathCallbackLollipop != null) {
                deliverSingleFileResult(requestCode, resultCode, uri)
            } else {
                filePathCallback?.let {
                    it.onReceiveValue(uri)
                    filePathCallback = null
                }
            }
        }
    }

    /**
     * Adds a save item only when the storage check passes and the long press hit an image or a
     * linked image; any other target gets no custom menu item.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (PermissionUtils.checkReadWriteStorage(this)) {
            val menuListener = SaveImageMenuListener(this)
            if ((v is WebView)) {
                val hitTestResult = v.getHitTestResult()
                if ((hitTestResult != null)) {
                    val type = hitTestResult.type
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // A hit result without extra stores an empty string instead of null.
                        contextLink = hitTestResult.extra ?: ""
                        menu!!.setHeaderTitle("提示")
                        menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(menuListener)
                    }
                }
            }
        }
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate, so events stop reaching
     * this instance, then destroys the WebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            EventBus.getDefault().unregister(this)
        }
        webView.destroy()
    }

    /**
     * Refetches purchase state when a Placeholder event arrives; guest mode queries with an empty
     * mobile. The loading dialog is dismissed on both success and failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupPublicPayEvent(event: Placeholder) {
        DialogHelper.showLoadingDialog(this)
        val mobile = if (UserController.isGuestMode()) "" else UserController.getUserInfo().user.mobile
        httpRequest(apiStoresSmall.getPublicCourseIsVip(mobile), {
            DialogHelper.dismissLoadingDialog()
            // The response body is force-unwrapped, so a null body throws here, after the dialog
            // is already dismissed.
            navigator.setBuyFlag(it!!.is_buy)
            navigator.setCourseType(it.group_status)
            navigator.setGroupInfo(it.groups)
            refreshBottomBar()
        }, { DialogHelper.dismissLoadingDialog() })
    }

    /**
     * The content view has to be set first, because every synthetic view property used below,
     * webView included, is looked up in that layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.web_view_layout)
        setStatusBarColor()
        initWeChatApi()
        // This activity is registered here and unregistered in onDestroy; the two @Subscribe
        // methods only receive events in between.
        EventBus.getDefault().register(this)
        showScoreHint()
        // These literal keys are the same strings held in extraFromKey and extraIsExtLinkKey.
        from = intent.getStringExtra("from")
        extLink = intent.getBooleanExtra("isExtLink", false)
        if (intent.hasExtra(extraLiveIdKey)) {
            liveId = intent.getStringExtra(extraLiveIdKey)
        }
        // JavaScript and DOM storage are turned on, and file and content access are allowed, while
        // file URLs are kept from reading other file URLs.
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setDisplayZoomControls(true)
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setAllowFileAccess(true)
        webView.getSettings().supportZoom()
        webView.getSettings().setBuiltInZoomControls(false)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setAllowContentAccess(true)
        webView.getSettings().setAllowFileAccessFromFileURLs(false)
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // Appends a suffix to the WebView's own default user agent; each onCreate works on a fresh
        // WebView, so the suffix appears once.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "-ANDROID-CHH-APP")
        com.orhanobut.logger.Logger.d("webView?.settings?.userAgentString=====${webView.getSettings().getUserAgentString()}")
        // Without this registration, long presses on the WebView would never reach
        // onCreateContextMenu.
        registerForContextMenu(webView)
        webView.setWebChromeClient(WebViewChromeClient(this))
        webView.loadUrl(intent.getStringExtra(extraUrlKey))
        registerJsHandlers()
        // Only launches that carried a non-empty liveId get the poster share icon; its share
        // fields fill in once loadLiveShare returns.
        if (liveId.length > 0) {
            val toolbarRightImage = findViewById<ImageView>(R.id.iv_toolbarright_img)
            toolbarRightImage.setImageResource(R.mipmap.ic_course_share)
            loadLiveShare()
            toolbarRightImage.setOnClickListener(PosterShareClickListener(this))
        }
        // Makes the same layout choice as setupBottomBar, for first display. Here status 3 opens
        // no dialog, the detail dialog opens only when needRefreshGroup is set, and
        // ll_share_number gets no listener.
        when (productType) {
            1 -> {
                if (courseType == 0) {
                    ll_bottom_public_course?.visibility = View.VISIBLE
                    ll_isnumber?.visibility = View.GONE
                    ll_group?.visibility = View.GONE
                    ll_invite_hint?.visibility = View.GONE
                    tv_course?.text = "试看"
                    if (buyFlag == 0) {
                        tv_score?.visibility = View.VISIBLE
                        tv_pay?.text = "${coursePrice}元/年"
                    } else {
                        tv_score?.visibility = View.GONE
                        tv_pay?.text = "${coursePrice}元/年\n立即续费"
                    }
                } else {
                    ll_bottom_public_course?.visibility = View.GONE
                    when (groupInfo.status) {
                        1 -> {
                            ll_Group_unfromed?.visibility = View.VISIBLE
                            ll_Group_froming?.visibility = View.GONE
                            ll_Group_fromed?.visibility = View.GONE
                            ll_invite_hint?.visibility = View.GONE
                            setupGroupDetail()
                        }
                        3 -> {
                            ll_Group_unfromed?.visibility = View.GONE
                            ll_Group_froming?.visibility = View.VISIBLE
                            ll_Group_fromed?.visibility = View.GONE
                            ll_invite_hint?.visibility = View.GONE
                            showGroupAvatars()
                        }
                        4 -> {
                            ll_Group_unfromed?.visibility = View.VISIBLE
                            ll_Group_froming?.visibility = View.GONE
                            ll_Group_fromed?.visibility = View.GONE
                            ll_invite_hint?.visibility = View.GONE
                            setupGroupDetail()
                        }
                        else -> {
                        }
                    }
                    // Checked after the status switch, so for status 1, 3 or 4 the dialog opens
                    // over the layout that was just chosen.
                    if (needRefreshGroup) {
                        showGroupDetailDialog()
                    }
                }
                tv_course?.setOnClickListener(WebViewCloseListener(this))
                // The pay listener here differs from the one setupBottomBar sets for the same
                // product type.
                tv_pay?.setOnClickListener(WebViewVipClickListener3(this))
            }
            2 -> {
                ll_bottom_public_course?.visibility = View.VISIBLE
                tv_course?.visibility = View.GONE
                if (buyFlag == 0) {
                    tv_pay?.text = "${coursePrice}元/年\n直接加入"
                } else {
                    tv_pay?.text = "${coursePrice}元/年\n立即续费"
                }
                // Product type 2 uses WebViewVipClickListener here, while a refresh through
                // setupBottomBar switches it to WebViewVipClickListener2.
                tv_pay?.setOnClickListener(WebViewVipClickListener(this))
            }
            else -> ll_bottom_public_course?.visibility = View.GONE
        }
    }

    /**
     * Back never reaches super.onKeyDown. Fullscreen is left first; otherwise handleBack chooses
     * between web history, another screen and finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                exitFullscreen()
            } else {
                handleBack()
            }
            // All other keys still go to the base implementation below.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only request code 86 with a non-empty permissions array is handled. A camera grant in the
     * first slot opens the picker; a camera denial answers both chooser callbacks with null, so
     * the page's file input completes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 86 || permissions.isEmpty()) {
            return
        }
        // Only the first permission and result slot are checked for the camera decision.
        if (permissions[0] == "android.permission.CAMERA" && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImagePicker()
        } else if (permissions[0] == "android.permission.CAMERA" && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            filePathCallback?.let {
                it.onReceiveValue(null)
                filePathCallback = null
            }
            filePathCallbackLollipop?.let {
                it.onReceiveValue(null)
                filePathCallbackLollipop = null
            }
        }
        // Any granted entry ends the method here. Only when every result is denied, or the results
        // are empty, does each permission get a toast.
        if (!grantResults.isEmpty()) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
        }
        // Shows one toast per requested permission, naming the setting to turn back on; unlisted
        // permissions get the general message.
        for (permission in permissions) {
            val message = when (permission) {
                "android.permission.ACCESS_FINE_LOCATION" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启定位权限。"
                "android.permission.READ_EXTERNAL_STORAGE" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启存储权限。"
                "android.permission.CALL_PHONE" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启拨打电话权限。"
                "android.permission.CAMERA" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启相机权限。"
                "android.permission.WRITE_EXTERNAL_STORAGE" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启存储权限。"
                "android.permission.RECORD_AUDIO" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启录音权限。"
                "android.permission.READ_CONTACTS" -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启读取联系人权限。"
                else -> "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启权限。"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the union and open ids from the event. Only on success does it show the toast, dismiss
     * the share dialog and go on to shareGroup; no error handler is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareAuthorize(event: WechatAuth) {
        httpRequest(getApiStores().PutGroupUnionId(event.unionId, event.openId), {
            ToastUtil.showToast(this, "授权成功，请继续操作")
            DialogHelper.dismissShareCommonDialog()
            shareGroup()
        })
    }

    // true clears FLAG_FULLSCREEN (status bar shown again), false sets it
    private fun setFullscreenFlag(statusBarVisible: Boolean) {
        // Passing FLAG_FULLSCREEN as the mask limits setFlags to that bit, so the window's other
        // flags stay as they are.
        val flag = if (statusBarVisible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Black backdrop that holds the custom view in fullscreen.
     */
    class FullscreenHolder(ctx: WebViewActivity) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        /**
         * Returning true consumes touches the child did not handle, so they do not fall through to
         * the views behind the holder.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * On dialog cancel, any pending chooser callback is answered with null and cleared through the
     * navigator, so a later result finds nothing left to answer.
     */
    private class UploadCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            filePathCallback?.let {
                it.onReceiveValue(null)
                navigator.setFilePathCallback(null)
            }
            filePathCallbackLollipop?.let {
                it.onReceiveValue(null)
                navigator.setFilePathCallbackLollipop(null)
            }
        }
    }
}
