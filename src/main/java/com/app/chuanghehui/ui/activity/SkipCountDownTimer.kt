/*
 * Counts down on the splash screen, showing the whole seconds left in jumpIV on each tick. When it
 * finishes, it clears that text and leaves the splash: guest-mode users go to the guest screen,
 * and everyone else goes through the activity's go2Main.
 */
package com.app.chuanghehui.ui.activity

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class SkipCountDownTimer(val activity: SplashV2Activity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.jumpIV).text = ""
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.go2Main()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4500 ms left shows 4.
        activity.findViewById<TextView>(R.id.jumpIV).text = "${millisUntilFinished / 1000}"
    }
}
