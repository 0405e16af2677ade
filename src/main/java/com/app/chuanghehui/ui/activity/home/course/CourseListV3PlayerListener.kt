/*
 * Implements SuperPlayer's g interface for CourseListV3Activity. Its a() callback only looks up
 * the player by R.id.superPlayer and calls its l() method.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

/**
 * @ClassName CourseListV3PlayerListener
 */
internal class CourseListV3PlayerListener(
    private val activity: CourseListV3Activity
) : SuperPlayer.g {
    override fun a() {
        (activity.findViewById<SuperPlayer>(R.id.superPlayer)).l()
    }
}
