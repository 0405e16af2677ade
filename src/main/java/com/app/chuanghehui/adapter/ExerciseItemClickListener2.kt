package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.ExercisesBean

/** 练习作者昵称：进入作者主页 */
internal class ExerciseItemClickListener2(private val adapter: ExerciseListAdapter, private val data: ExercisesBean.Data) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ExerciseAuthorClickListener(adapter, data).onClick(v)
    }
}
