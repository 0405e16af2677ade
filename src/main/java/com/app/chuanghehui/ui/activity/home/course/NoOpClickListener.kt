package com.app.chuanghehui.ui.activity.home.course

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Swallows the click without any action.
    }
}
