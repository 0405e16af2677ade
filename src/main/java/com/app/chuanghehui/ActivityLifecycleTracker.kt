/*
 * Detects when the app moves between foreground and background by counting activity starts and
 * stops, and announces each change over EventBus. Two counters rise on every start and fall on
 * every stop: MyApp.appStatus and app.foregroundActivityCount. When appStatus reaches zero,
 * pending MyApp.extraParams are handed to cacheEventRecord. The foreground counter's 0→1 and 1→0
 * transitions emit the AppStart/AppEnd tracking events and SwitchState posts. MyApp.activityCount
 * grows on each start and shrinks on each destroy.
 */
package com.app.chuanghehui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.event.CheckedHolder
import com.app.chuanghehui.event.SwitchState
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class ActivityLifecycleTracker(private val app: MyApp): Application.ActivityLifecycleCallbacks{

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        ++MyApp.appStatus
        ++MyApp.activityCount
        // appStatus has just been incremented, so this holds on any start where it was not
        // negative before, not only the first one.
        if (1 <= MyApp.appStatus) {
            EventBus.getDefault().post(CheckedHolder(true))

        }

        // This check runs before the increment, so only the step from zero visible activities to
        // one (0→1) logs AppStart and posts SwitchState(false).
        if (app.foregroundActivityCount == 0) {
            Logger.d("onActivityStarted>>>>>>>>>>>>>>>>>>>切到前台  lifecycle")
            EventTracker.trackEvent("start", "AppStart", "", 0, 0, "", "")
            EventBus.getDefault().post(SwitchState(false))
        }
        ++app.foregroundActivityCount

    }

    override fun onActivityDestroyed(activity: Activity) {
        MyApp.activityCount = MyApp.activityCount - 1
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity) {
        --MyApp.appStatus
        if (0 == MyApp.appStatus) {
            EventBus.getDefault().post(CheckedHolder(false))

            // The map is cached only when it is non-empty, but it is reset to null whenever it is
            // present, so an empty map is discarded.
            MyApp.extraParams?.let { map ->
                if (!map.isEmpty()) {
                    app.cacheEventRecord(map)
                }
                MyApp.extraParams = null
            }
        }

        // The decrement comes before the check, so the stop of the last visible activity (1→0) is
        // the one that fires AppEnd.
        --app.foregroundActivityCount

        if (0 == app.foregroundActivityCount) {
            /** 切到背景 */
            Logger.d(">>>>>>>>>>>>>>>>>>>切到后台  lifecycle")
            EventTracker.trackEvent("end", "AppEnd", "", 0, 0, "", "")
            EventBus.getDefault().post(SwitchState(true))
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

}
