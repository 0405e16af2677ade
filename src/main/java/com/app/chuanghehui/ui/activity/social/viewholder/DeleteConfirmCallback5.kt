/*
 * Acts on a delete-confirmation result: "1" has the listener's holder delete its data, and any
 * other value just dismisses the exit dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback

class DeleteConfirmCallback5(private val  menuListener: HomePageMenuClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        if(ob.toString()== "1"){
            menuListener.holder.deleteDynamic(menuListener.data)
        }else{
            DialogHelper.dismissExitDialog()
        }
    }
}
