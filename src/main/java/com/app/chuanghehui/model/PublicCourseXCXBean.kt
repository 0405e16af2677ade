/*
 * Gson model for a course listing, deserialized as one tree. The top level holds a title, a count
 * and quarter groups. Each group holds course entries, and each course carries its categories and
 * a lecturer. Every class in the tree implements Serializable, because Java serialization of the
 * outer object fails if any nested type is not Serializable. Every constructor parameter has a
 * default, so Kotlin emits a no-arg constructor, and Gson keeps those defaults for keys missing
 * from the JSON.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills count from its own JSON key, independently of courseList, so it need not equal
 * courseList.size.
 */
data class PublicCourseXCXBean (
        var title:String = "",
        @SerializedName("course")
        var courseList:ArrayList<Course> = arrayListOf(),
        var count:Int = 0
): Serializable{

    /**
     * Groups courses under a quarter_time label; the "course_list" key fills courseBeanList.
     */
    data class Course(
            var quarter_time:String = "",
            @SerializedName("course_list")
            var courseBeanList:ArrayList<CourseBean> = arrayListOf()
    ):Serializable{

        /**
         * The nullable fields at the end default to null, so an absent key stays distinguishable
         * from 0. is_free reads either "course_is_free" or "is_free", and if both appear, Gson
         * keeps the one parsed last.
         */
        data class CourseBean(
                var id: Int = 0,
                var category_id: Int = 0,
                @SerializedName("category")
                var categoryList:ArrayList<Category> = arrayListOf(),
                var type: Int = 0,
                var title: String = "",
                var cover_url: String = "",
                var share_url: String = "",
                var share_qrcode: String = "",
                var lecturer_id: Int = 0,
                var lecturer: Lecturer = Lecturer(),
                var course_introduce: String = "",
                var index_status: Int = 0,
                var status: Int = 0,
                var pv: Int = 0,
                var course_length_url: String = "",
                var course_square_url: String = "",
                var is_try_see: Int = 0,
                var app_show_time: String = "",
                var course_tag: String = "",
                var share_times: Int = 0,
                var create_time: String = "",
                var update_time: String = "",
                var chapter_nums: Int = 0,
                var participant_nums: Int = 0,
                var participant_approximate: String = "",
                var initial_join_num: Int = 0,
                var tag_name: String = "",
                var quarter: Int = 0,
                var year: Int = 0,
                val is_whole: Int = 0,
                @SerializedName(value = "course_is_free", alternate = ["is_free"])
                val is_free: Int? = null,
                val lecturer_name: String? = null,
                val lecturer_title: String? = null,
                val commodity_id: Int? = null,
                val commodity_price: Int? = null,
                val commodity_user_status: Int? = null,
                val is_exclusive: Int? = null
        ):Serializable{
            // name accepts the JSON key "category" or "name", whichever the payload uses.
            data class Category(
                    var id: Int = 0,
                    @SerializedName(value = "category", alternate = ["name"])
                    var name : String = "",
                    var parent_id : Int = 0
            ):Serializable

            // Because CourseBean defaults lecturer to Lecturer(), a course with no lecturer object
            // yields an instance with an id of 0 and empty strings rather than null.
            data class Lecturer(
                    var id:Int = 0,
                    var name:String = "",
                    var avatar_url:String = "",
                    var title:String = "",
                    var introduce:String = "",
                    var create_time:String = "",
                    var update_time:String = ""
            ):Serializable
        }
    }


}
