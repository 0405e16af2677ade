/*
 * Reacts to a dialog result, and only the string "share" does anything. It closes the live group
 * dialog and requests the group union id. A non-null result shows the course poster, and a null
 * one shows the WeChat share dialog.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback
import com.orhanobut.logger.Logger

internal class CollageShareCallback2 (val holder: CollageShareClickListener) : ResultCallback{

    override fun onCallback(ob: Any) {
        if("share" == ob){
            DialogHelper.dismissLiveGroupDialog()
            holder.activity.httpRequest(holder.activity.apiStores.getGroupUnionId(), {
                if(it!=null){
                    Logger.d("LCCC",it .toString())
                    holder.activity.showCoursePoster()
                }else{
                    holder.activity.showWxShareDialog()
                }
            }, {

            })
        }
    }
}
