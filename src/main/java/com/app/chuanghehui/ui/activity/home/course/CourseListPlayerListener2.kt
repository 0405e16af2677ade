/*
 * Ignores the error text it receives and always asks the activity to exit the page.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.superplayer.library.a_2

class CourseListPlayerListener2(private val activity: CourseListV3Activity) : a_2 {
    override fun a(error: String) {
        activity.runExitPage()
    }
}
