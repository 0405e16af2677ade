/*
 * Click listener used through one shared instance. It posts a ReplyInfo event on the default
 * EventBus, but only when AppUtils.ClickGuard allows the click.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.event.ReplyInfo
import org.greenrobot.eventbus.EventBus

internal class LoginRequiredClickListener private constructor() : View.OnClickListener {

    override fun onClick(view: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            EventBus.getDefault().post(ReplyInfo())
        }
    }

    companion object {
        val instance = LoginRequiredClickListener()
    }
}
