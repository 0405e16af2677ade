package com.app.chuanghehui.ui.activity.home.course

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 播放按钮旋转动画（STATE_NONE）结束后，经 [UiPostTimerTask] 回到主线程发送暂停消息（18）
 */
class LoadAnimListener(val activity: CourseAudioV3MBAActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        UiPostTimerTask(this).run()
    }
}
