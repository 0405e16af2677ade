/*
 * A result callback whose onCallback ignores the object it receives.
 */
package com.app.chuanghehui.social.im.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback

class ChatActivityShowNotifyClosure : ResultCallback {
    override fun onCallback(ob: Any) {

    }
}
