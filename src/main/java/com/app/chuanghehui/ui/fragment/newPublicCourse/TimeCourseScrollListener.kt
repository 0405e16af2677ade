package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R

/** "最新"列表滚动：季度标签跟随第一个可见的季度，滑到底加载下一页 */
class TimeCourseScrollListener(private val fragment: PublicCourseByTimeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        if (first in fragment.quarterList.indices) {
            fragment.quarterList.forEachIndexed { i, item -> item.isCheck = i == first }
            fragment.requireView().findViewById<TextView>(R.id.tv_quarter).text = fragment.quarterList[first].quarter_time
        }
        if (!recyclerView.canScrollVertically(1)) {
            fragment.pagePublic.execute(false)
        }
    }
}
