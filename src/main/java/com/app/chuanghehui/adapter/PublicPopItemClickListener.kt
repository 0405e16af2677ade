/*
 * Forwards a tap on a public-course filter row to the adapter, passing the bean and position that
 * were captured when this listener was created.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.PublicPopListBean

/**
 * 公开课筛选列表项点击监听器
 */
internal class PublicPopItemClickListener(
    private val adapter: PublicPopScreenListAdapter,
    private val bean: PublicPopListBean,
    private val position: Int
) : View.OnClickListener {
    /**
     * The position is fixed at creation, so it is the row's index at bind time rather than at
     * click time.
     */
    override fun onClick(v: View?) {
        // 调用项点击事件
        adapter.onItemClick(bean, position)
    }
}
