package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import kotlinx.android.synthetic.main.activity_account_safe.*

/**
 * 账号与安全：绑定的手机号、修改密码
 */
class AccountSafeActivity : BaseActivity() {

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)
        tvTitle?.text = "账号与安全"
        toolbar?.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_account_safe)
        tv_mobile.text = UserController.getUserInfo().user.mobile
        rl_reset_pwd.setOnClickListener(ResetPwdClickListener(this))
    }
}
