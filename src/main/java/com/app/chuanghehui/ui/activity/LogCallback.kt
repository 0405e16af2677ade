/*
 * Logs both arguments of a dialog result callback through Logger in the form first:second. It
 * calls toString on each argument, so both must be non-null.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.ui.view.CodeConstantsDialog
import com.orhanobut.logger.Logger

class LogCallback : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Logger.d("TAG", ob.toString() + ":" + obj.toString())
        when (ob) {
            CodeConstantsDialog.codeOne -> { }
            CodeConstantsDialog.codeTwo -> { }
            CodeConstantsDialog.codeThree -> { }
        }
    }
}
