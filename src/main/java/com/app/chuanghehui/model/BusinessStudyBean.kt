/*
 * Holds the parsed response for a business study screen: a banner list, a school list, one course
 * block and a plan list whose entries nest plan items and their tags. Gson matches fields to JSON
 * keys by name, except that @SerializedName maps the banner, school and plan keys onto differently
 * named properties. Every nested type implements java.io.Serializable, so the whole tree can be
 * serialized as one object.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * The schools and planBeans lists are var so they can be swapped after parsing. Course has no
 * default, so code that builds this class must pass one.
 */
data class BusinessStudyBean(
    @SerializedName("banner")
    val banners: List<Banner> = emptyList(),
    @SerializedName("school")
    var schools: List<School> = emptyList(),
    val course: Course,
    @SerializedName("plan")
    var planBeans: List<Plan> = emptyList()
) : java.io.Serializable {
    /**
     * Router is the only nullable field here, so a missing route reads as null rather than an
     * empty string.
     */
    data class Banner(
        val id: String = "",
        val title: String = "",
        val path: String = "",
        val status: String = "",
        val jump_type: String = "",
        val ext: String = "",
        val sort: String = "",
        val created_at: String = "",
        val updated_at: String = "",
        val course_id: String = "", // 课程id
        val deleted_at: String = "",
        val router: String? = null // 站内跳转路由
    ):java.io.Serializable

    data class School(
        val id: String = "",
        val name: String = "",
        val type: String = "",
        val icon: String = "",
        val sort: String = "",
        val created_at: String = "",
        val updated_at: String = "",
        val deleted_at: String = ""
    ) : java.io.Serializable

    /**
     * Each plan category carries its own list of Plans items.
     */
    data class Plan(
        val id: String = "",
        val name: String = "",
        val type: String = "",
        val icon: String = "",
        val sort: String = "",
        val created_at: String = "",
        val updated_at: String = "",
        val deleted_at: String = "",
        val plans: List<Plans> = emptyList()
    ) : java.io.Serializable {
        /**
         * Tags defaults to an empty list, so a plan item without tags can be iterated safely.
         */
        data class Plans(
            val id: String = "",
            val title: String = "",
            val school_id: String = "",
            val cover: String = "",
            val brief: String = "",
            val target: String = "", // 目标
            val semester: String = "", // 学期
            val sort: String = "",
            val created_at: String = "",
            val updated_at: String = "",
            val deleted_at: String = "",
            val tags: List<Tags> = emptyList()
        ) : java.io.Serializable {
            data class Tags(
                val name: String = ""
            ) : java.io.Serializable
        }
    }

    /**
     * Count is kept as a string, like the other numeric-looking fields.
     */
    data class Course(
        val type: String = "",
        val sort: String = "",
        val count: String = "",
        val name: String = "",
        val icon: String = "",
        val data: List<Data> = emptyList()
    ): java.io.Serializable {
        /**
         * Total_view is the only var, so a view count can be updated on the existing object.
         */
        data class Data(
            val id: String = "",
            val name: String = "",
            val cover: String = "",
            val duration: String = "",
            val total_lesson: String = "",
            val list_cover: String = "",
            val erect_cover: String = "", // 竖版封面
            var total_view: String = "",
            val teacher_title: String = "",
            val course_id: String = "",
            val teacher_name: String = "",
        ): java.io.Serializable
    }
}
