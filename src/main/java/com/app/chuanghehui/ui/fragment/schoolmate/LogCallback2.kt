/*
 * Logs both callback arguments at error level under "TAG", joined with no separator.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.util.Log
import com.app.chuanghehui.base.callback.ResultCallback2

class LogCallback2 : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Log.e("TAG",ob.toString()+obj.toString())
    }
}
