/*
 * Phone-binding screen that wires text watchers and click listeners to its number, password and
 * code fields and owns a verification-code countdown timer. checkFormValid decides whether the
 * form is complete; whether the password counts depends on that field's visibility. The "from"
 * extra read in onCreate changes how back works. Opened with "login", back performs a guest login
 * and closes only when that login succeeds. Otherwise back behaves normally.
 */
package com.app.chuanghehui.ui.activity.login

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.MD5
import kotlinx.android.synthetic.main.activity_binding_phone.*

class BindingPhoneActivity : BaseActivity() {
    // Built with 59000 ms in total and a 1000 ms interval.
    internal val verifyTimer = VerifyCodeCountDownTimer2(this, 59000L, 1000L)
    internal lateinit var from: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_binding_phone)
        setStatusBarColor()
        // A missing extra becomes an empty string, so onBackPressed then takes the normal back
        // path.
        from = intent?.getStringExtra("from") ?: ""
        bindListeners()
    }

    private fun bindListeners() {
        sendVerifyCodeTV.setOnClickListener(BindPhoneSendCodeClickListener(this))
        usrNameEt?.addTextChangedListener(UsrNameWatcher(this))
        usrPwdEt?.addTextChangedListener(UsrPwdWatcher(this))
        verifyCodeEt?.addTextChangedListener(VerifyCodeWatcher(this))
        nextTV.setOnClickListener(BindPhoneNextClickListener(this))
    }

    // The password is only required while its field is shown
    internal fun checkFormValid(): Boolean {
        // The number must be exactly 11 characters and a code must be present. For example, a
        // 10-character number fails even with a code and password entered. An 11-character number
        // with a code passes while the password field is hidden.
        return if (usrPwdEt.visibility == View.VISIBLE) {
            usrNameEt.text.isNotEmpty() && usrNameEt.text.toString().length == 11 && usrPwdEt.text.isNotEmpty() && verifyCodeEt.text.isNotEmpty()
            } else {
            usrNameEt.text.isNotEmpty() &&  usrNameEt.text.toString().length == 11 && verifyCodeEt.text.isNotEmpty()
            }
    }

    override fun initToolBar(mToolbar: Toolbar?, mTitleTextView: TextView?, mRightTextView: TextView?, mTitleIconIv: ImageView?) {
        mToolbar?.setNavigationOnClickListener(BindPhoneBackClickListener(this))
    }

    internal fun loginGuest() {
        // The guest identity is ANDROID_ID, Build.SERIAL and the brand joined by colons, then
        // MD5-hashed. Concatenating onto "" turns a null ANDROID_ID or device token into the text
        // "null" instead of throwing.
        val appleId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + ":" + Build.SERIAL + ":" +
                Build.BRAND
        val params = mapOf(
            "apple_id" to appleId.MD5(),
            "push_id" to "" + MyApp.deviceToken
        )

        // On success the returned login is stored and the screen closes. The empty error handler
        // leaves the screen open with nothing shown.
        httpRequest(getApiStores().guest(params), {
            UserController.saveLoginBean(this, it)

            finish()
        }, {})
    }

    override fun onBackPressed() {
        // Back from the login flow does not return to the previous screen but waits on the guest
        // request.
        if (from == "login") {
            loginGuest()
        }
        else {
            super.onBackPressed()
        }
    }
}
