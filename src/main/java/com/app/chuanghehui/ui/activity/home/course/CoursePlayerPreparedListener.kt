package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

/** SuperPlayer.g: when the player is ready, logs it and calls SuperPlayer.l(). */
internal class CoursePlayerPreparedListener(
    private val activity: CourseListV3MBAActivity
) : SuperPlayer.g {
    override fun a() {
        android.util.Log.e("TAG", "准备好了")
        activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
    }
}
