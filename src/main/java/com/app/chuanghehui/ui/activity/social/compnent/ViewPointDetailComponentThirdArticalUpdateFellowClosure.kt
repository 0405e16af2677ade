/*
 * Success callback that ignores its result, shows a centered toast from a branch chosen by whether
 * fellow equals "1", then calls onUpdate("success").
 */
package com.app.chuanghehui.ui.activity.social.compnent

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.toastCenter

class ViewPointDetailComponentThirdArticalUpdateFellowClosure(private val fellow:String,private val activity: BaseActivity,private val onUpdate:(String) -> Unit):(Any) -> Unit {
    override fun invoke(result: Any) {
        if (fellow=="1"){
            toastCenter(activity,"")
        }else{
            toastCenter(activity,"")
        }
        onUpdate("success")
    }
}
