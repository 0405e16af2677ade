/*
 * Holds a parsed course list grouped by category. Gson fills mlist from the JSON key category_list
 * and fills count by its name. Each CourseBean nests its categories and one lecturer. Every class
 * is Serializable, so a whole parsed tree can be written out by Java serialization as one object
 * graph.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 公开课页面小程序分类展示
 */
data class PublicCourseXCXByTypeBean (

    @SerializedName("category_list")
    var mlist:ArrayList<CourseBean> = arrayListOf(),

    var count:Int = 0
): Serializable {
    /**
     * One course. Keys map to properties by name, except category, which fills categoryList.
     * Because every parameter has a default, Kotlin generates a no-argument constructor, so keys
     * absent from the JSON keep these defaults. The nullable commodity fields and course_is_free
     * stay null when absent, which tells "missing" apart from zero.
     */
    data class CourseBean(
        var id:Int = 0,
        var category_id:Int = 0,

        @SerializedName("category")
        var categoryList:ArrayList<Category> = arrayListOf(),

        var type:Int = 0,
        var title:String = "",
        var cover_url:String = "",
        var share_url:String = "",
        var share_qrcode:String = "",
        var lecturer_id:Int = 0,
        var lecturer:Lecturer = Lecturer(),
        var course_introduce:String = "",
        var index_status:Int = 0,
        var status:Int = 0,
        var pv:Int = 0,
        var course_length_url:String = "",
        var course_square_url:String = "",
        var is_try_see:Int = 0,
        var app_show_time:String = "",
        var course_tag:String = "",
        var share_times:Int = 0,
        var create_time:String = "",
        var update_time:String = "",
        var chapter_nums:Int = 0,
        var participant_nums:Int = 0,
        var participant_approximate:String = "",
        val course_is_free:Int? = null,
        var tag_name:String = "",
        var quarter:Int = 0,
        var year:Int = 0,
        val is_whole: Int = 0,  //是否整课
        val herald:String = "", //招生简章
        val remind_time: String = "",   //直播提醒时间
        val commodity_id: Int? = null,
        val commodity_price: Int? = null,      //课程商品价格
        val commodity_user_status: Int? = null     //商品用户购买状态
    ): Serializable{
        /**
         * Each entry of categoryList is filled from the course's category array.
         */
        data class Category(
            var id:Int = 0,
            var name:String = "",
            var parent_id:Int = 0
        ): Serializable

        /**
         * The course's single lecturer object. An absent lecturer key leaves an empty Lecturer
         * rather than null.
         */
        data class Lecturer(
            var id:Int = 0,
            var name:String = "",
            var avatar_url:String = "",
            var title:String = "",
            var introduce:String = "",
            var create_time:String = "",
            var update_time:String = ""
        ): Serializable
    }
}
