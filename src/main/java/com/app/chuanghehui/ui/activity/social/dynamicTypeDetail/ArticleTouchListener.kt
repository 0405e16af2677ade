/*
 * Touch listener that consumes every touch while the activity's pageUtil reports it is running,
 * and lets touches through otherwise.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.MotionEvent
import android.view.View

internal class ArticleTouchListener (private val activity: ArticleDetailActivity): View.OnTouchListener {


    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        return activity.pageUtil.isRunning
    }

}
