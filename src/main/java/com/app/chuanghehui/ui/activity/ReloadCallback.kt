/*
 * Result callback that ignores its argument and has the click listener's activity call signUP().
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback

class ReloadCallback internal constructor(private val page: InputSignInfoClickListener) : ResultCallback {

    override fun onCallback(ob: Any) {
        // 确认兑换会员票后报名（signUP 带上 ticketType）
        page.activity.signUP()
    }
}
