/*
 * Runnable that sets the go-ad button background inside the given item view; the view must contain
 * tv_go_ad.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R

/**
 * 设置广告go按钮背景图片的任务
 */
internal class GoAdBackgroundTask(private val view: View) : Runnable {

    override fun run() {
        view.findViewById<TextView>(R.id.tv_go_ad).setBackgroundResource(R.drawable.bg_tv_go_ad)
    }
}
