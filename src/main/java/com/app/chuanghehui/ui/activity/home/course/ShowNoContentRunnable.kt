/*
 * Switches the schedule course detail screen to its empty state by hiding the progress bar and
 * bottom bar and showing the no-content view.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.app.chuanghehui.R

class ShowNoContentRunnable(private val activity: ScheduleCourseDetailActivity) : Runnable {
    override fun run() {
        // Only the progress bar lookup is null-checked; the other two views must exist in the
        // layout.
        activity.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        activity.findViewById<View>(R.id.noContentView).visibility =
            View.VISIBLE
        val bottomLL = activity.findViewById<LinearLayout>(R.id.bottomLL)
        bottomLL.visibility = View.GONE
    }
}
