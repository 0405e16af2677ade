/*
 * Handles a projection device pick. It stores the chosen service on the activity and the app, and
 * marks it selected in the list. It then returns the service to the caller under the "info" extra
 * with the course list's result code and closes.
 */
package com.app.chuanghehui.ui.activity

import android.content.Intent
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.adapter.DeviceListAdapter
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class ProjectionDeviceSelectListener(private val activity: ProjectionActivity) : DeviceListAdapter.DeviceSelectListener {

    /**
     *设备选择
     */
    override fun onDeviceSelected(location: Int, info: LelinkServiceInfo) {
        activity.selectedService = info
        MyApp.setCastServiceInfo(info)
        activity.adapter!!.setSelectedService(info)
        activity.adapter!!.notifyDataSetChanged()

        val intent = Intent()
        intent.putExtra("info", info)
        activity.setResult(CourseListV3Activity.resultCode, intent)
        activity.finish()
    }

}
