package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesBean

/** 练习列表项：进入练习详情 */
internal class ExerciseItemClickListener(private val adapter: ExerciseListAdapter, private val data: ExercisesBean.Data) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onItemClick.invoke(data)
    }
}
