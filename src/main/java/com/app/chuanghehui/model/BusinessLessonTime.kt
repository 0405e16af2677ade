/*
 * Immutable data class whose properties all default to 0 or an empty string, so it can be built
 * with no arguments.
 */
package com.app.chuanghehui.model

data class BusinessLessonTime (
        val id:Int = 0,
        val class_id:Int = 0,
        val lesson_id:Int = 0,
        val teacher:String ="",
        val address:String ="",
        val start_at:String ="",
        val end_at:String ="",
        val corner:String ="",
        val item_show_style:Int = 0,
        val button_show_style:Int = 0,
        val form_id:Int = 0,
        val class_name:String =""
)
