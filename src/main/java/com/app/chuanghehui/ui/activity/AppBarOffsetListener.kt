package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.coordinate.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout

/**
 * 头图展开时隐藏标题栏文字，收起后显示
 */
class AppBarOffsetListener(private val activity: PlanClassLessonV1Activity) : AppBarStateChangeListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout, state: State, i: Int) {
        val toolbarTitle = activity.findViewById<TextView>(R.id.toolbarTitleTv1)
        when (state) {
            State.EXPANDED -> toolbarTitle.visibility = View.GONE
            State.COLLAPSED -> toolbarTitle.visibility = View.VISIBLE
            else -> {
            }
        }
    }
}
