package com.app.chuanghehui.ui.activity.my

import android.view.View

class CloseMsgClickListener(
        private val activity: RecommendActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 关闭顶部提示
        v.visibility = View.GONE
    }
}
