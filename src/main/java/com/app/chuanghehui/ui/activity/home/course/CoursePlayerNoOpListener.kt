/*
 * Accepts the player's string callback and does nothing with it.
 */
package com.app.chuanghehui.ui.activity.home.course

class CoursePlayerNoOpListener: com.superplayer.library.a_2 {
    override fun a(str: String) {
    }
}
