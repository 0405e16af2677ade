/*
 * When the prompt's result string is "right", the app-wide mobile download flag is set and the
 * given lesson is played at its position through CourseDialog; any other result clears that flag.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.Lessons

class LessonPlayCallback(private val owner:CourseDialog, private val lesson:Lessons.Lesson, private val position:Int): ResultCallback {
    override fun onCallback(ob: Any) {
        val result = ob as String
        // Only an exact match with "right" counts as consent.
        if (result=="right"){
            MyApp.mobileDownloadAllowed = true
            CourseDialog.playLesson(
                owner,
                lesson,
                position
            )
        }else{
            MyApp.mobileDownloadAllowed = false
        }
    }
}
