/*
 * Result callback that only writes both received values, concatenated, to the error log under the
 * tag "TAG".
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.util.Log
import com.app.chuanghehui.base.callback.ResultCallback2

class LogCallback : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Log.e("TAG", ob.toString() + obj.toString())
    }


}
