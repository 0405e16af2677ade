/*
 * Switch handler for the WeChat push setting on SetActivity, which stores "1" or "0" in
 * wechatPushType and uploads it with the "wx" type.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.CompoundButton

class SetWxCheckListener : CompoundButton.OnCheckedChangeListener {
    var activity: SetActivity? = null

    constructor(activity: SetActivity) : super() {
        this.activity = activity
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A change that arrives while wxInitialized is false is ignored, so nothing is uploaded.
        if (activity!!.wxInitialized) {
            if (isChecked) {
                // When subscribeType is already "1", the value is stored and uploaded straight
                // away; in any other case requestWxSubscription runs first.
                if (activity!!.subscribeType == "1") {
                    activity!!.wechatPushType = "1"
                    activity!!.uploadPushType("wx")
                } else {
                    activity!!.requestWxSubscription()
                    activity!!.wechatPushType = "1"
                    activity!!.uploadPushType("wx")
                }
            } else {
                activity!!.wechatPushType = "0"
                activity!!.uploadPushType("wx")
            }
        }
    }
}
