package com.app.chuanghehui.ui.activity.home.course

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 播放按钮旋转动画（STATE_PLAYING）结束后，经 [CourseUiTimerTask] 回到主线程发送播放消息（17）
 */
class CourseUiTimerOwner(val activity: CourseAudioV3MBAActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        CourseUiTimerTask(this).run()
    }
}
