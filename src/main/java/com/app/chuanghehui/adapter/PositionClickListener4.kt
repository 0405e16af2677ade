/*
 * Forwards the bound option position to SelfExamineItemAdapter's onItemClick only when
 * AppUtils.isClickAllowed() returns true; any other click is dropped.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class PositionClickListener4(adapter: SelfExamineItemAdapter, position: Int) : View.OnClickListener {
    private val adapter: SelfExamineItemAdapter = adapter
    private val position: Int = position

    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()) return
        adapter.onItemClick(position)
    }

}
