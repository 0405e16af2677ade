/*
 * Switches the course list screen among three panes as tabs are chosen. Each branch sets
 * contentLL's bottom margin, records the tab through setTabIndex, and toggles introduceLL,
 * courseListLL, fragmentContentFF and horizontalCourseLL so that just one of the first three is
 * visible. Positions other than 0, 1 and 2 change nothing, and reselecting a tab does nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

/**
 * 课程列表页标签切换监听器。
 *
 * 响应标签选中事件，根据位置切换内容区域（介绍 / 课程列表 / Fragment 内容）
 * 的显示，并调整 contentLL 的底部边距。
 */
class CourseListTabListener(private val activity: CourseListV3Activity) : OnTabSelectListener {

    /**
     * @param position 标签位置索引（0=介绍, 1=课程列表, 2=Fragment 内容）
     */
    override fun onTabSelect(position: Int) {
        // The cast needs contentLL's parent to be a FrameLayout; any other parent makes it throw
        // ClassCastException.
        val matContentLL: FrameLayout.LayoutParams
        when (position) {

        // ===== 介绍标签 =====
            0 -> {
                // The 70dp margin is set only while flBottom is visible. If flBottom is hidden the
                // old margin stays, so a 0 left by tab 2 carries over.
                if (activity.findViewById<FrameLayout>(R.id.flBottom).visibility == View.VISIBLE) {
                    // flBottom 可见时为内容区域留出底部边距
                    matContentLL = activity.findViewById<LinearLayout>(R.id.contentLL).layoutParams as FrameLayout.LayoutParams
                    matContentLL.bottomMargin = activity.dp2px(70f)
                    // Assigning layoutParams back is what requests a new layout; editing the
                    // object alone would not re-lay out the view.
                    activity.findViewById<LinearLayout>(R.id.contentLL).layoutParams = matContentLL
                }
                activity.setTabIndex(position)
                activity.findViewById<LinearLayout>(R.id.introduceLL).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.courseListLL).visibility = View.GONE
                // Only fragmentContentFF is looked up with a safe call, so a layout lacking it is
                // tolerated, while a missing view among the others throws.
                activity.findViewById<FrameLayout>(R.id.fragmentContentFF)?.visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.horizontalCourseLL).visibility = View.GONE
            }

        // ===== 课程列表标签 =====
            1 -> {
                if (activity.findViewById<FrameLayout>(R.id.flBottom).visibility == View.VISIBLE) {
                    matContentLL = activity.findViewById<LinearLayout>(R.id.contentLL).layoutParams as FrameLayout.LayoutParams
                    matContentLL.bottomMargin = activity.dp2px(70f)
                    activity.findViewById<LinearLayout>(R.id.contentLL).layoutParams = matContentLL
                }
                activity.setTabIndex(position)
                activity.findViewById<LinearLayout>(R.id.introduceLL).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.courseListLL).visibility = View.VISIBLE
                activity.findViewById<FrameLayout>(R.id.fragmentContentFF)?.visibility = View.GONE
                // horizontalCourseLL is visible on this tab alone.
                activity.findViewById<LinearLayout>(R.id.horizontalCourseLL).visibility = View.VISIBLE
            }

        // ===== Fragment 内容标签 =====
            2 -> {
                // Unlike tabs 0 and 1, the margin is reset here without checking flBottom.
                matContentLL = activity.findViewById<LinearLayout>(R.id.contentLL).layoutParams as FrameLayout.LayoutParams
                // 此标签不留底部边距
                matContentLL.bottomMargin = activity.dp2px(0f)
                activity.findViewById<LinearLayout>(R.id.contentLL).layoutParams = matContentLL
                activity.setTabIndex(position)
                activity.runShowCourseFragment()
                activity.findViewById<LinearLayout>(R.id.introduceLL).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.courseListLL).visibility = View.GONE
                activity.findViewById<FrameLayout>(R.id.fragmentContentFF)?.visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.horizontalCourseLL).visibility = View.GONE
            }
        }
    }

    override fun onTabReselect(position: Int) {}
}
