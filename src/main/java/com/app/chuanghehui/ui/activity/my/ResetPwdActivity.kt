/*
 * Drives the password reset form, prefilling the phone field from the stored user's mobile number.
 * Separate listener classes, each given this activity, handle sending the SMS code, watching each
 * input and the next button. checkFormFilled reports whether phone, new password and code are all
 * non-empty.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import kotlinx.android.synthetic.main.activity_resetpwd.*

class ResetPwdActivity : BaseActivity() {

    /** 验证码按钮倒计时器*/
    internal val verifyTimer = SendVerifyCodeTimer(this, 59 * 1000L, 1000L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_resetpwd)
        setStatusBarColor()
        initViews()
    }

    private fun initViews() {
        // Expects a stored user; if the mobile is null or empty, the phone field is left as the
        // layout defines it.
        val usr = UserController.getUserInfo().user

        val mobile = usr.mobile
        if (!mobile.isNullOrEmpty()){
            usrNameEt.setText(mobile)
        }

        //发送验证码
        sendVerifyCodeTV.setOnClickListener(SendSmsClickListener(this))

        //输入监听
        this.usrNameEt?.addTextChangedListener(NameTextWatcher(this))
        this.usrPwdEt?.addTextChangedListener(PwdTextWatcher(this))
        this.verifyCodeEt?.addTextChangedListener(CodeTextWatcher(this))

        //下一步按钮
        this.nextTV.setOnClickListener(NextClickListener(this))
    }

    // Returns true only when all three fields contain text; it checks length only, not the format
    // of the phone number or code.
    internal fun checkFormFilled(): Boolean {
        val tel = this.usrNameEt.text
        if (tel.isNotEmpty()) {
            val pwd = this.usrPwdEt.text
            if (pwd.isNotEmpty()) {
                val code = this.verifyCodeEt.text
                if (code.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }
}
