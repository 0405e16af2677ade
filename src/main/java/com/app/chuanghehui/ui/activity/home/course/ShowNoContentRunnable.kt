package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.app.chuanghehui.R

class ShowNoContentRunnable(private val initData: InitDataTask) : Runnable {
    override fun run() {
        initData.activity.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        initData.activity.findViewById<View>(R.id.noContentView).visibility =
            View.VISIBLE
        val bottomLL = initData.activity.findViewById<LinearLayout>(R.id.bottomLL)
        bottomLL.visibility = View.GONE
    }
}
