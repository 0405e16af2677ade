/*
 * Registration screen: onCreate inflates the layout, colours the status bar, then attaches click
 * listeners and text watchers. Each listener and watcher gets this activity so it can reach its
 * views, the isInputValid check and verifyTimer.
 */
package com.app.chuanghehui.ui.activity.login

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity

/**
 * 注册页
 */
class RegisterActivity : BaseActivity() {
    /**
     * Created once with the activity, so every send on this screen shares one timer; its arguments
     * are 59 * 1000 = 59000 and 1000.
     */
    internal val verifyTimer = VerifyCodeCountDownTimer(this, 59 * 1000, 1000)

    /**
     * True only when all three fields hold at least one character; spaces count, so a name of "  "
     * passes.
     */
    internal fun isInputValid(): Boolean {
        if (findViewById<EditText>(R.id.usrNameEt).text.isNotEmpty() &&
            findViewById<EditText>(R.id.usrPwdEt).text.isNotEmpty() &&
            findViewById<EditText>(R.id.verifyCodeEt).text.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun setListeners() {
        findViewById<TextView>(R.id.loginTV).setOnClickListener(RegisterLoginClickListener(this@RegisterActivity))

        findViewById<ImageView>(R.id.backIV).setOnClickListener(RegisterBackClickListener(this@RegisterActivity))

        findViewById<TextView>(R.id.sendVerifyCodeTV).setOnClickListener(RegisterSmsClickListener(this@RegisterActivity))

        // The ?. skips the watcher if the view is missing from the layout, while the click
        // listeners above call it directly.
        findViewById<EditText>(R.id.usrNameEt)?.addTextChangedListener(UsrNameTextWatcher(this@RegisterActivity))

        findViewById<EditText>(R.id.usrPwdEt)?.addTextChangedListener(UsrPwdTextWatcher(this@RegisterActivity))

        findViewById<EditText>(R.id.verifyCodeEt)?.addTextChangedListener(VerifyCodeTextWatcher(this@RegisterActivity))

        findViewById<Button>(R.id.nextTV).setOnClickListener(RegisterClickListener(this@RegisterActivity))

        findViewById<LinearLayout>(R.id.agreementTV)?.setOnClickListener(UserAgreementClickListener(this@RegisterActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setStatusBarColor()

        // Listeners are wired after setContentView, because findViewById finds no views before the
        // layout is set.
        setListeners()
    }
}
