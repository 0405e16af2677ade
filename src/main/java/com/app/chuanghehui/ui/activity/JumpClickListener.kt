package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class JumpClickListener(private val activity: SplashV2Activity, private val countTimer: SkipCountDownTimer) : View.OnClickListener {

    override fun onClick(v: View) {
        countTimer.cancel()
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.go2Main()
        }
    }
}
