/*
 * Passes the practice item captured at construction to the adapter's onPracticeItemClick, skipping
 * clicks that ClickGuard does not allow.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.MyExercisesBean

class MyExercisesClickListener(private val adapter: MyExercisesAdapter, private val data: MyExercisesBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.ClickGuard.isClickAllowed()) return
        adapter.onPracticeItemClick(data)
    }
}
