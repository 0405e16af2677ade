/*
 * Touch listener that returns the activity's pageUtil.isRunning flag, so a touch counts as
 * consumed only while that flag is true.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.MotionEvent
import android.view.View

class CommentTouchListener(
    private val activity: ThirdArticleDetailActivity
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.pageUtil.isRunning
    }
}
