/*
 * When run, swaps the allCategoryTV text for the publicCourseTL tab bar by hiding the first and
 * showing the second. A missing view is skipped on its own.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.google.android.material.tabs.TabLayout

class ShowCategoryTabsRunnable(val activity:BusinessPublicCourseActivity):Runnable{
    override fun run() {
        activity.findViewById<TextView>(R.id.allCategoryTV)?.visibility= View.GONE
        activity.findViewById<TabLayout>(R.id.publicCourseTL)?.visibility= View.VISIBLE
    }

}
