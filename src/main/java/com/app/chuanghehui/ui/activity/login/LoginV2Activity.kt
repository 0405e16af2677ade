/*
 * A phone-based login screen that moves between three panels: phone entry with a send-code button,
 * phone plus password, and six boxes for an SMS code, switching by changing view visibility and
 * the title text. A WeChat login result arriving over EventBus takes a separate request path. The
 * `codeSent` and `backPressed` flags, with the title text, decide which panel `refreshLoginViews`
 * and `onBackPressed` restore. Each successful login saves the user through `UserController`. If
 * the response has no mobile number, it opens the phone-binding screen instead of finishing.
 */
package com.app.chuanghehui.ui.activity.login

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.base.ActivityStack
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.RequestSigner
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.WXUserInfoBean
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_login_v2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

class LoginV2Activity : BaseActivity() {

    /**
     * One slot per code box; `attemptLogin` joins them in order with no separator, so digits 1 to
     * 6 give "123456" and an empty slot makes the code shorter.
     */
    var codeDigits = arrayOf("", "", "", "", "", "")
    /**
     * 60_000 ms total at 1000 ms ticks gives about 60 ticks; it is started only after a successful
     * send, and `onBackPressed` calls `onFinish` on it directly.
     */
    internal val countDownTimer = SmsCountDownTimer(this, 60_000L, 1000L)

    /**
     * True only while `onBackPressed` calls `refreshLoginViews`, which makes that method show
     * phone entry even when a code was already sent; it is reset to false right after.
     */
    internal var backPressed = false

    /**
     * Set true only when `sendSms` succeeds and never cleared here, so later refreshes return to
     * the code boxes unless `backPressed` is set.
     */
    internal var codeSent = false
    /**
     * Read by `refreshLoginViews` in its code-sent branch; reading it before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var currentFocusEt: EditText

    /**
     * The button text doubles as a mode flag: `isInputValid` compares against this string to tell
     * the send-code state from password login.
     */
    private val sendCodeText = "获取验证码"
    /**
     * Puts the screen in the phone-entry state and attaches every listener; it must run after
     * `setContentView`, because the synthetic view properties resolve against that layout.
     */
    fun initView() {
        pwdOrVCodeLoginTv.text = sendCodeText
        usrPwdRL.visibility = View.GONE
        forgotPwdTv.visibility = View.GONE
        cancelTv.setOnClickListener(LoginTitleBackClickListener(this))
        forgotPwdTv?.setOnClickListener(ForgotPwdClickListener(this))
        loginModeToggle.setOnCheckedChangeListener(LoginCheckedChangeListener(this))
        toggleEye.setOnCheckedChangeListener(PwdVisibilityToggleListener(this))
        phoneNumEt?.addTextChangedListener(PhoneNumTextWatcher(this))
        eraseNumFL.setOnClickListener(ClearPhoneNumClickListener(this))
        usrPwdEt?.addTextChangedListener(PwdTextWatcher(this))
        pwdOrVCodeLoginTv.setOnClickListener(VerifyCodeOrLoginClickListener(this))
        timeCountTV.setOnClickListener(ResendCodeClickListener(this))
        et1?.addTextChangedListener(CodeInput1Watcher(this))
        et2?.addTextChangedListener(CodeInput2Watcher(this))
        et3?.addTextChangedListener(CodeInput3Watcher(this))
        et4?.addTextChangedListener(CodeInput4Watcher(this))
        et5?.addTextChangedListener(CodeInput5Watcher(this))
        et6?.addTextChangedListener(CodeInput6Watcher(this))
        et1.setOnClickListener(FirstCodeClickListener(this))
        et2.setOnClickListener(SecondCodeClickListener(this))
        et3.setOnClickListener(SelectEt3OnClickListener(this))
        et4.setOnClickListener(SelectEt4OnClickListener(this))
        et5.setOnClickListener(SelectEt5OnClickListener(this))
        et6.setOnClickListener(SelectEt6OnClickListener(this))
        et1?.setOnKeyListener(BackspaceLogKeyListener())
        et2?.setOnKeyListener(BackspaceEt2KeyListener(this))
        et3?.setOnKeyListener(BackspaceEt3KeyListener(this))
        et4?.setOnKeyListener(CodeBox4BackspaceListener(this))
        et5?.setOnKeyListener(CodeBox5BackspaceListener(this))
        et6?.setOnKeyListener(CodeBox6BackspaceListener(this))
    }

    /**
     * The timer is finished first, so any countdown stops before the panel changes.
     */
    override fun onBackPressed() {
        countDownTimer.onFinish()
        loginModeToggle.visibility = View.VISIBLE;
        backPressed = true
        // 标题为登录或输入验证码时切换回对应界面，否则按默认方式返回
        if (loginTitleTv.text == getString(R.string.login_title_password) || loginTitleTv.text == getString(R.string.login_title_code)) {
            // On the code title the toggle becomes checked; on the password title it becomes
            // unchecked. The toggle's change listener may also react to this.
            loginModeToggle.isChecked = loginTitleTv.text.toString() != getString(R.string.login_title_password)
            refreshLoginViews()
            backPressed = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_v2)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        // Registration here is paired with unregister in `onDestroy`, so `onMessageEvent` receives
        // events only while the activity exists.
        EventBus.getDefault().register(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Any posted `WXUserInfoBean` is handled on the main thread; the whole bean is also sent as
     * JSON under "info", along with the device token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wxUserInfoBean: WXUserInfoBean) {
        DialogHelper.showLoadingDialog(this)
        httpRequest(
            apiStores.WXLogin(
                mapOf(
                    "open_id" to wxUserInfoBean.openid,
                    "unionid" to wxUserInfoBean.unionid,
                    "info" to Gson().toJson(wxUserInfoBean),
                    "push_id" to "${MyApp.deviceToken}"
                )
            ), {
                DialogHelper.dismissLoadingDialog()
                val mobile = it?.user?.mobile
                // A blank or missing mobile keeps this activity open and saves the partial login
                // so the binding screen can finish it; otherwise the full login is saved and the
                // screen closes.
                if (mobile.isNullOrBlank()) {
                    UserController.saveLoginBean(this, it)
                    startActivity<BindingPhoneActivity>("from" to "login")
                } else {
                    UserController.saveLogin(this, it)
                    finish()
                }
            }, LoginV2ActivityOnMessageEventClosure2
        )
    }


    /**
     * Chooses the request by which panel is visible: password login when the password row shows,
     * SMS login when the code boxes show. If neither is visible, only the phone check and keyboard
     * hiding run.
     */
    internal fun attemptLogin() {

        if (TextUtils.isEmpty(phoneNumEt.text.trim())) {
            Toast.makeText(this@LoginV2Activity, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }

        // The keyboard is hidden using the password field's window token, which belongs to the
        // same window as the code boxes.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(usrPwdEt.getWindowToken(), 0)
        }

        if (usrPwdRL.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(usrPwdEt.text.trim())) {
                Toast.makeText(this@LoginV2Activity, "请输入密码", Toast.LENGTH_SHORT).show()
                return
            }
            DialogHelper.showLoadingDialog(this)
            Log.e("TAGgG", MyApp.deviceToken)
            httpRequest(
                apiStores.login(
                    mapOf(
                        "login" to phoneNumEt.text.trim().toString(),
                        "password" to usrPwdEt.text.trim().toString(),
                        "push_id" to "${MyApp.deviceToken}"
                    )
                ), {
                    DialogHelper.dismissLoadingDialog()
                    val mobile = it?.user?.mobile
                    if (mobile.isNullOrBlank()) {
                        UserController.saveLoginBean(this, it)
                        startActivity<BindingPhoneActivity>("from" to "login")
                    } else {
                        // Unlike the WeChat path, a complete login also closes `GuestModeActivity`
                        // before saving.
                        ActivityStack.finishActivity(GuestModeActivity::class.java)
                        UserController.saveLogin(this, it)
                        finish()
                    }
                }, LoginV2ActivityLoginClosure2
            )
        } else if (inputVerifyCodeLL.visibility == View.VISIBLE) {

            // Only the sixth box is checked, so a filled last box lets the request go out even if
            // earlier slots are empty.
            if (TextUtils.isEmpty(et6.text.trim())) {
                Toast.makeText(this@LoginV2Activity, "请输入验证码", Toast.LENGTH_SHORT).show()
                return
            }

            DialogHelper.showLoadingDialog(this)
            httpRequest(
                apiStores.smsLogin(
                    mapOf(
                        "login" to phoneNumEt.text.trim().toString(),
                        "code" to codeDigits.joinToString(""),
                        "push_id" to "${MyApp.deviceToken}"
                    )
                ), {
                    DialogHelper.dismissLoadingDialog()
                    ActivityStack.finishActivity(GuestModeActivity::class.java)
                    UserController.saveLogin(this, it)
                    finish()
                }, LoginV2ActivityLoginClosure4, LoginV2ActivityLoginClosure5
            )
        }
    }

    /**
     * Shows the progress bar until the request returns. On failure it re-enables the main button;
     * on success it switches to the code boxes and starts the countdown.
     */
    internal fun sendVerifyCode() {
        progress_bar.visibility = View.VISIBLE
        // The same timestamp string is appended to the phone number for signing and sent as its
        // own field, so both parts use one value.
        val now = System.currentTimeMillis().toString()

        httpRequest(
            apiStores.sendSms(
                mapOf(
                    "login" to phoneNumEt.text.toString(),
                    "type" to "register",
                    "code" to RequestSigner.sign(phoneNumEt.text.toString() + now),
                    "timestamp" to now,
                    "type" to "login"
                )
            ), {
                progress_bar.visibility = View.GONE
                showVerifyCodeInput()
                countDownTimer.start()
                codeSent = true
                // The phone text is formatted into the message, e.g. "短信验证码已发送至 13800000000".
                haveSendCodeTV.text = "短信验证码已发送至 %s".format(phoneNumEt.text)
            }, {
                progress_bar.visibility = View.GONE
                pwdOrVCodeLoginTv.isEnabled = true
            }
        )
    }

    /**
     * In the send-code state, only an 11-character phone number counts as valid. In password mode,
     * the password row must also be visible and the password non-empty. Whenever the phone panel
     * is hidden, it returns false.
     */
    internal fun isInputValid(): Boolean =
        if (inputPhoneNumLL.visibility == View.VISIBLE) {
            if (pwdOrVCodeLoginTv.text == sendCodeText) {
                (phoneNumEt.text.isNotEmpty() && phoneNumEt.text.length == 11)
            } else {
                usrPwdRL.visibility ==
                    View.VISIBLE &&
                    phoneNumEt.text.isNotEmpty() &&
                    phoneNumEt.text.length == 11 &&
                    usrPwdEt.text!!.isNotEmpty()
            }
        } else {
            false
        }

    internal fun showVerifyCodeInput() {
        loginModeToggle.visibility = View.INVISIBLE
        loginTitleTv.text = getString(R.string.login_title_code)
        inputVerifyCodeLL.visibility = View.VISIBLE
        inputPhoneNumLL.visibility = View.GONE
        et1.setText("")
        et2.setText("")
        et3.setText("")
        et4.setText("")
        et5.setText("")
        et6.setText("")
        // Focus is requested both now and in a posted runnable, so a later layout pass cannot
        // leave the first box without focus before the keyboard opens.
        et1.post(FocusFirstCodeRunnable(this))
        et1.isFocusable = true;
        et1.isFocusableInTouchMode = true;
        et1.requestFocus();

        val imm = et1.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et1, 0)
    }

    /**
     * Switches to phone plus password. Focus jumps to the password field only when the phone
     * number already has 11 characters.
     */
    internal fun showPasswordLogin() {
        progress_bar.visibility = View.GONE
        inputPhoneNumLL.visibility = View.VISIBLE
        inputVerifyCodeLL.visibility = View.GONE
        usrPwdRL.visibility = View.VISIBLE
        if (phoneNumEt.text.length == 11)
            usrPwdEt.requestFocus()

        pwdOrVCodeLoginTv.text = "登录"
        forgotPwdTv.visibility = View.VISIBLE
        loginTitleTv.text = getString(R.string.login_title_password)
        // The text was set to "登录" just above, so `isInputValid` takes its password branch here.
        pwdOrVCodeLoginTv.isEnabled = isInputValid()
    }

    // 根据情况刷新界面样式
    internal fun refreshLoginViews() {
        // After a code is sent, every refresh shows the code boxes and refocuses the last focused
        // box; only a back press forces the phone-entry panel.
        if (codeSent && !backPressed) {
            inputPhoneNumLL.visibility = View.GONE
            usrPwdRL.visibility = View.GONE
            inputVerifyCodeLL.visibility = View.VISIBLE
            currentFocusEt.requestFocus()
            loginTitleTv.text = getString(R.string.login_title_code)
        } else {
            inputPhoneNumLL.visibility = View.VISIBLE
            inputVerifyCodeLL.visibility = View.GONE
            loginTitleTv.text = getString(R.string.login_title_phone)
            pwdOrVCodeLoginTv.text = sendCodeText
            // The button text is reset to `sendCodeText` first, so `isInputValid` uses its
            // phone-only rule, where 11 characters enable the button.
            pwdOrVCodeLoginTv.isEnabled = isInputValid()
            usrPwdRL.visibility = View.GONE
            forgotPwdTv.visibility = View.GONE
        }
    }
}
