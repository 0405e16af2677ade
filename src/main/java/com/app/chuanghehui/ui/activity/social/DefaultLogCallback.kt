/*
 * Logs both callback arguments at error level under the tag "TAG", joined with no separator.
 */
package com.app.chuanghehui.ui.activity.social

import android.util.Log
import com.app.chuanghehui.base.callback.ResultCallback2

class DefaultLogCallback : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        Log.e("TAG", "$ob$obj")
    }
}
