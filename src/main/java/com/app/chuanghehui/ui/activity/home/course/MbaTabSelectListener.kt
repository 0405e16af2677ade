/*
 * Switches the MBA course screen between three content panes when a tab is picked. The selected
 * index is stored on the activity. The tab's displayed title, not its position, is then compared
 * with the activity's three tab labels to choose the visible pane; a title matching none leaves
 * every pane as it was.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.MyCommTabLayout
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class MbaTabSelectListener(private val activity: CourseListV3MBAActivity) : OnTabSelectListener {

    override fun onTabSelect(i: Int) {
        activity.contentTab = i
        // Reads the title back from the tab layout using the index just stored.
        val tabTitle = (activity.findViewById<View>(R.id.tabLayout) as MyCommTabLayout)
            .getTitleView(activity.contentTab).text
        //课件
        if (tabTitle == activity.tabMaterials) {
            activity.findViewById<LinearLayout>(R.id.ll_content1).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fragmentcontent2).visibility = View.GONE
            activity.findViewById<FrameLayout>(R.id.fragmentcontent3).visibility = View.GONE
        } else if (tabTitle == activity.tabExercises) {//练习
            activity.findViewById<LinearLayout>(R.id.ll_content1).visibility = View.GONE
            // The exercises fragment is prepared before its container is shown, while the cases
            // fragment is prepared before the other panes are hidden; either way, exactly one pane
            // ends up visible.
            activity.runShowCourseFragment()
            activity.findViewById<FrameLayout>(R.id.fragmentcontent2).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fragmentcontent3).visibility = View.GONE
        } else if (tabTitle == activity.tabCases) {//案例
            activity.runShowDetailFragment()
            activity.findViewById<LinearLayout>(R.id.ll_content1).visibility = View.GONE
            activity.findViewById<FrameLayout>(R.id.fragmentcontent2).visibility = View.GONE
            activity.findViewById<FrameLayout>(R.id.fragmentcontent3).visibility = View.VISIBLE
        }
    }

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselect(i: Int) {}
}
