/*
 * Updates the question pager's navigation bar when a page change starts settling. It hides
 * tv_hint, calls refreshNextButton, then compares vp_question's currentItem with subjects.size to
 * set ll_last and ll_next and clear tv_next. onPageScrolled and onPageSelected do nothing, so a
 * jump without scroll animation skips the settling state and leaves the bar as it was.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.NoScrollHorizontalViewPager

/**
 * 测评练习题页面 ViewPager 监听器。
 *
 * 翻页落定时隐藏提示文本，并按当前位置（最后一题、第一题、中间题）
 * 切换"上一题"（`ll_last`）与"下一题"（`ll_next`）区域的显示状态。
 *
 * @property activity 测评练习页面实例
 */
class SelfExamineViewPagerListener(private val activity: SelfExamineActivity) : ViewPager.OnPageChangeListener {

    /**
     * 仅在 [ViewPager.SCROLL_STATE_SETTLING] 时更新按钮区域。
     *
     * @param state 滚动状态
     */
    override fun onPageScrollStateChanged(state: Int) {
        // In ViewPager the target page is already current when SETTLING is reported, so
        // currentItem below names the page being moved to.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            // 翻页后隐藏提示文本
            activity.findViewById<TextView>(R.id.tv_hint).visibility = View.INVISIBLE

            activity.refreshNextButton()

            // The last-item test comes first, so with one question, index 0 shows ll_last too.
            // With 10 questions, item 9 lands here, item 0 in the next branch, and items 1 to 8 in
            // the else.
            if (activity.findViewById<NoScrollHorizontalViewPager>(R.id.vp_question).currentItem == activity.subjects.size - 1) {
                // ---- 最后一题：两个区域都显示 ----
                activity.findViewById<LinearLayout>(R.id.ll_last).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_next).text = ""
            } else if (activity.findViewById<NoScrollHorizontalViewPager>(R.id.vp_question).currentItem == 0) {
                // ---- 第一题：隐藏"上一题"，显示"下一题" ----
                activity.findViewById<LinearLayout>(R.id.ll_last).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_next).text = ""
            } else {
                // ---- 中间题：两个区域都显示 ----
                activity.findViewById<LinearLayout>(R.id.ll_last).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_next).text = ""
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
}
