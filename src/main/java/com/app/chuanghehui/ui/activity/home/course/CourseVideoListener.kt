/*
 * Acts as a callback from the video player library: when it fires and the sticky scroll layout
 * reports it is scrolled, the layout is scrolled back to the top; the string argument is unused.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout
import com.superplayer.library.a_2

class CourseVideoListener(private val activity: CourseListV3Activity): a_2 {

    override fun a(str: String) {
        if (activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).isScroll) {
            activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).scrollTo(0, 0)
        }
    }

}
