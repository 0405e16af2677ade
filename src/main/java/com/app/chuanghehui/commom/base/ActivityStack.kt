/*
 * Keeps a process-wide list of live activities plus a separately tracked top activity;
 * BaseActivity adds itself and sets itself as top in onCreate, and removes itself in onDestroy.
 * finishAll does not clear the list, so entries leave only through each activity's own onDestroy.
 */
package com.app.chuanghehui.commom.base

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity

@SuppressLint("StaticFieldLeak")
object ActivityStack {
    private val activities: MutableList<AppCompatActivity> = mutableListOf()
    private var topActivity: AppCompatActivity? = null

    fun addActivity(activity: AppCompatActivity) {
        activities.add(activity)
    }

    fun removeActivity(activity: AppCompatActivity) {
        activities.remove(activity)
    }

    fun setTopActivity(activity: AppCompatActivity) {
        this.topActivity = activity
    }

    fun getTopActivity(): AppCompatActivity? = topActivity

    fun finishAll() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun finishActivity(activityClass: Class<*>) {
        // Compares the exact runtime class, so a subclass instance never matches, and only the
        // first match is removed and finished.
        activities.find { it::class.java == activityClass }?.also {
            removeActivity(it)
            it.finish()
        }
    }
}
