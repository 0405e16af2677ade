package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesBean

/** 练习列表的点赞 */
internal class ExerciseFollowClickListener(private val adapter: ExerciseListAdapter, private val data: ExercisesBean.Data) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onLikeItemClick.invoke(data)
    }
}
