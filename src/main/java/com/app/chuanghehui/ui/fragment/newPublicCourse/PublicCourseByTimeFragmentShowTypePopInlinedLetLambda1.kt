/*
 * Handles a pick in the sort popup by marking the chosen row in the fragment's typeList,
 * refreshing and closing the popup, then switching the fragment between time-sorted and hot-sorted
 * views and reloading. Position 0 means latest, and any other position means hottest.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicPopListBean
import com.app.chuanghehui.ui.view.MyRecyclerView

internal class PublicCourseByTimeFragmentShowTypePopInlinedLetLambda1(private val anchor: View,
                         private val fragment: PublicCourseByTimeFragment,
                         private val layout: LinearLayout)
    : Function2<PublicPopListBean, Int, Unit> {

  override fun invoke(item: PublicPopListBean, position: Int) {
    val rv = anchor.findViewById<RecyclerView>(R.id.rv)
    val adapter = rv.adapter
    // Exactly one entry ends up checked. For example, position 1 clears entry 0 and checks entry
    // 1, so the list must be redrawn next.
    fragment.typeList.forEachIndexed { i, popData ->
      popData.isCheck = i == position
    }
    adapter!!.notifyDataSetChanged()
    fragment.popViewLastest.dismiss()

    // The label shows the first two characters of quarter_time, so that string needs at least two
    // characters or substring throws.
    fragment.requireView().findViewById<TextView>(R.id.tv_hot_lastest).text = fragment.typeList[position].quarter_time.substring(0, 2)
    if (position == 0) {
      fragment.sortType = "time_desc"
      // Only the latest mode shows the quarter filter row and the first list. The else branch
      // shows the second list instead.
      fragment.requireView().findViewById<LinearLayout>(R.id.ll_quarter_time).visibility = View.VISIBLE
      fragment.requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).visibility = View.VISIBLE
      fragment.requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv1).visibility = View.GONE
      com.app.chuanghehui.Tools.EventTracker.trackEvent("click", "sortSwitch", "公开课列表排序的切换", 0, 0, "最新", "示例学院公开课")
    } else {
      com.app.chuanghehui.Tools.EventTracker.trackEvent("click", "sortSwitch", "公开课列表排序的切换", 0, 0, "最热", "示例学院公开课")
      fragment.sortType = "hot_desc"
      fragment.requireView().findViewById<LinearLayout>(R.id.ll_quarter_time).visibility = View.GONE
      fragment.requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).visibility = View.GONE
      fragment.requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv1).visibility = View.VISIBLE
    }
    // Runs last so the reload reads the sortType just set.
    fragment.loadData()
  }

}
