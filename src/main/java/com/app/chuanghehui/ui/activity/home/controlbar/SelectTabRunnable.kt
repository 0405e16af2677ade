/*
 * When run, selects a publicCourseTL tab; if the view or tab is missing, nothing happens.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.R
import com.google.android.material.tabs.TabLayout

class SelectTabRunnable(val activity:BusinessPublicCourseActivity,
                        val position:Int):Runnable{
    override fun run() {
        activity.findViewById<TabLayout>(R.id.publicCourseTL)?.run {
            // Tab indices are offset by one, so position 0 selects the second tab.
            getTabAt(position + 1)?.select()
        }
    }

}
