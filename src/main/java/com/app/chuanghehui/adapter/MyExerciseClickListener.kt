/*
 * Forwards a click on an exercise item to the owning adapter's onClassItemClick callback, unless
 * AppUtils.ClickGuard refuses the click.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.MyExercisesBean

class MyExerciseClickListener(private val owner: MyExercisesAdapter, private val data: MyExercisesBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // When the adapter has no callback set, the click does nothing.
        owner.onClassItemClick?.invoke(data)
    }
}
