/*
 * Pauses the activity's banner auto-play while a finger is down or moving, and on release turns it
 * back on and reschedules the handler.
 */
package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

class BannerTouchListener(private val activity: ActivityHomeActvity, private val banners: List<Any>): View.OnTouchListener{

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        //按下的时候，停止轮播
                        activity.autoPlaying = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        activity.autoPlaying = false
                    }
                    MotionEvent.ACTION_UP -> {
                        //开启轮播
                        activity.autoPlaying = true
                        // With only one banner, auto-play stays off after release, though the
                        // delayed message below is still posted.
                        if(banners.size == 1){
                            activity.autoPlaying = false
                        }
                        //移除之前的所有消息，再发消息
                        activity.mHandler.removeCallbacksAndMessages(null)
                        // Message 0 arrives 5000 ms after release.
                        activity.mHandler.sendEmptyMessageDelayed(0,5000)
                    }
                }
                // Returning false leaves the event unconsumed, so the view still gets it for
                // scrolling and clicks.
                return false
            }
}
