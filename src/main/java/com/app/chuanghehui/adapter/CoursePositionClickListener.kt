/*
 * Calls the owning ActivityAllCategoryAdapter's onItemClick with the position fixed at
 * construction, ignoring the clicked view.
 */
package com.app.chuanghehui.adapter

import android.view.View

/**
 * 注意：此类仅用于点击事件
 */
class CoursePositionClickListener(owner: ActivityAllCategoryAdapter, position: Int): View.OnClickListener {
    private val owner = owner
    private val position = position

    override fun onClick(v: View?) {
        owner.onItemClick(position)
    }

}
