package com.app.chuanghehui.ui.activity.home.course

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 播放按钮旋转动画（STATE_PAUSED）结束后，经 [AudioUiTimerTask] 回到主线程发送暂停消息（18）
 */
class PauseAnimListener(val activity: CourseAudioV3MBAActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        AudioUiTimerTask(this).run()
    }
}
