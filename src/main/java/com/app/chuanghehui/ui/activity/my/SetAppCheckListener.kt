/*
 * Switch handler that writes the app push setting into SetActivity as "1" or "0" and then uploads
 * it with the "app" type.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.CompoundButton

class SetAppCheckListener : CompoundButton.OnCheckedChangeListener {
    var activity: SetActivity? = null

    constructor(activity: SetActivity) : super() {
        this.activity = activity
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A change that arrives while appInitialized is false is ignored, so no value is stored or
        // uploaded.
        if (activity!!.appInitialized) {
            if (isChecked) {
                activity!!.appPushType = "1"
                activity!!.uploadPushType("app")
            } else {
                activity!!.appPushType = "0"
                activity!!.uploadPushType("app")
            }
        }
    }
}
