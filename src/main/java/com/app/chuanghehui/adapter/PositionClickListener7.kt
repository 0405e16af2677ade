/*
 * Reports a click to LikeVideoAdapter's onItemClick with the position captured when the listener
 * was created.
 */
package com.app.chuanghehui.adapter

import android.view.View

class PositionClickListener7(
    private val adapter: LikeVideoAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick.invoke(position)
    }
}
