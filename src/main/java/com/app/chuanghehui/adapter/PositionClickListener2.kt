/*
 * Reads adapter.items[position] at click time and passes that entry with its position to
 * onItemClick.
 */
package com.app.chuanghehui.adapter

import android.view.View

class PositionClickListener2(private val adapter: TrainCampLiveAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(adapter.items[position],position)
    }
}
