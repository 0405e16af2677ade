/*
 * Holds a list of nested Data records alongside last_page and total integers. Every constructor
 * parameter has a default, an empty list or zero, so on the JVM the class also gets a no-argument
 * constructor.
 */
package com.app.chuanghehui.model

data class CollegeCourse(
    val data: List<Data> = listOf(),
    val last_page: Int = 0,
    val total: Int = 0
) {
    /**
     * Every field is non-null and defaults to 0 or an empty string, so an absent value reads as
     * zero or blank, never null.
     */
    data class Data(
        val id: Int = 0,
        val name: String = "",
        val cover: String = "",
        val total_lesson: Int = 0,
        val list_cover:String = "",
        val erect_cover:String = "",
        val code:String = "",
        val commodity_id:Int = 0,
        val status:String = "",
        val finish_rate:Int = 0,
        val user_count:Int = 0,
        val lesson_count:Int = 0,
        val title:String = "",
        val school_name:String = "",
        val class_id:String = "",
        val class_name:String = "",
        val rate:Int = 0,
        val mode:Int = 0,
        val end_date:String = "",
        val left_days:Int = 0,
        val plan_model:Int = 0,
        val last_study_node:Int = 0
    )
}
