package com.app.chuanghehui.ui.fragment.newPublicCourse

import androidx.recyclerview.widget.RecyclerView

/** "最热"列表滑到底时加载下一页 */
class HotCourseScrollListener(private val fragment: PublicCourseByTimeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!recyclerView.canScrollVertically(1)) {
            fragment.pagePublicHot.execute(false)
        }
    }
}
