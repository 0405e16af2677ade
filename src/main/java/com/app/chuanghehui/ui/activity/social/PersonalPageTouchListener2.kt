/*
 * Blocks touches on a view while the activity's pageUtil reports isRunning: true consumes the
 * event, and false passes it on to normal handling.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.MotionEvent
import android.view.View

class PersonalPageTouchListener2 : View.OnTouchListener {

    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return this.activity.pageUtil.isRunning
    }

}
