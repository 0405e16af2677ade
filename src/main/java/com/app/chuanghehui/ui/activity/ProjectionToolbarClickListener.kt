/*
 * On a toolbar tap in the projection screen, shows a searching hint in tv_hint and asks the Lelink
 * source SDK to start browsing for devices.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.hpplay.sdk.source.api.LelinkSourceSDK

class ProjectionToolbarClickListener(val activity: ProjectionActivity) :View.OnClickListener  {
    override fun onClick(v: View?) {
        activity.findViewById<TextView>(R.id.tv_hint).text = "正在搜索设备..."
        LelinkSourceSDK.getInstance().startBrowse()
    }
}
