package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.core.callback.ResultCallback2
import com.app.chuanghehui.ui.view.CodeConstantsDialog
import logging.util.core.Logger

class LogCallback : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Logger.log("TAG", ob.toString() + ":" + obj.toString())
        when (ob) {
            CodeConstantsDialog.getPrimaryCode() -> { }
            CodeConstantsDialog.getSecondaryCode() -> { }
            CodeConstantsDialog.getDefaultCode() -> { }
        }
    }
}
