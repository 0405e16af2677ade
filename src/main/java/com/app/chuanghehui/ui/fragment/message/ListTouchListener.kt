/*
 * Touch listener for the message list: while pageUtil.isRunning is true, returning true consumes
 * each touch, and otherwise touches pass through.
 */
package com.app.chuanghehui.ui.fragment.message

import android.view.MotionEvent
import android.view.View

internal class ListTouchListener(fragment: MessageListFragment) : View.OnTouchListener {
    private val fragment = fragment
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return fragment.pageUtil.isRunning
    }

}
