package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.ClickGuard

class PositionClickListener4(adapter: SelfExamineItemAdapter, position: Int) : View.OnClickListener {
    private val adapter: SelfExamineItemAdapter = adapter
    private val position: Int = position

    override fun onClick(v: View?) {
        if(!ClickGuard.canClick()) return
        adapter.onItemClick(position)
    }

}
