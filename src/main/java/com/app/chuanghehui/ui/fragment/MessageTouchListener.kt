/*
 * Consumes every touch on its view while the conversation pager is running, in the same way
 * ExerciseTouchListener does for PracticeFragment.
 */
package com.app.chuanghehui.ui.fragment

import android.view.MotionEvent
import android.view.View

class MessageTouchListener(val fragment: ConversationFragment): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return fragment.page.isRunning
    }
}
