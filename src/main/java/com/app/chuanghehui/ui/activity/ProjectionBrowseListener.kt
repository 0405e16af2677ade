/*
 * Receives Lelink device browse results and routes them through the activity's handler. Type -1
 * means authorization failed, so a hint and a toast are shown. Any other type queues the device
 * list as a LIST_CODE message.
 */
package com.app.chuanghehui.ui.activity

import android.os.Message
import android.widget.TextView
import com.app.chuanghehui.R
import com.hpplay.common.log.LeLog
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class ProjectionBrowseListener(val activity: ProjectionActivity) : IBrowseListener {

    override fun onBrowse(type: Int, infoList: List<LelinkServiceInfo>) {
        LeLog.e("TAG", "-------------->list size : " + infoList.size + ":" + infoList.toString())
        //-1：授权失败
        if (type == -1) {
            activity.findViewById<TextView>(R.id.tv_hint).text = "授权失败"
            // The handler must be non-null here, or !! throws. The toast is posted so that it runs
            // on the handler's thread.
            activity.handler!!.post(AuthFailToastRunnable(this))
        } else if (activity.handler != null) {
            // The list arrives 2000 ms later. When the handler is null, the result is dropped.
            activity.handler!!.sendMessageDelayed(
                    Message.obtain(null, activity.LIST_CODE, infoList),
                    2000
            )
        }
    }
}
