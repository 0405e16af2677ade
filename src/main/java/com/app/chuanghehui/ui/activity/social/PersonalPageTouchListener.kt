/*
 * Consumes every touch while the activity's pageUtil reports isRunning, and lets touches through
 * otherwise.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.MotionEvent
import android.view.View

internal class PersonalPageTouchListener(private val activity: OtherPersonalPageActivity):View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.pageUtil.isRunning
    }

}
