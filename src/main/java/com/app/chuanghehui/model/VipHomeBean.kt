/*
 * Models the VIP home response as a tree of Gson-mapped data classes: the outer bean holds a
 * membership flag, a share link, lists of course sections and benefit entries, and one membership
 * record. Each @SerializedName ties a property to its JSON key. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor and keys missing from the JSON keep these
 * defaults. Every class in the tree implements Serializable, so the whole object can be written
 * with Java serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * share_url is the only var in the tree, so it alone can be reassigned after parsing. The lists
 * are typed as ArrayList, which is itself Serializable, so the whole graph stays serializable.
 */
data class VipHomeBean(
    @SerializedName("is_member")
    val is_member: Boolean = false,

    @SerializedName("share_url")
    var share_url: String = "",
    @SerializedName("home")
    val homeList: ArrayList<CourseData> = arrayListOf(),
    @SerializedName("equity")
    val equityList: ArrayList<Equity> = arrayListOf(),
    @SerializedName("member")
    val member: Member = Member(),
) :Serializable{
    /**
     * One section of the home list. Its mappingList is an empty list rather than null when the key
     * is missing.
     */
    data class CourseData(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("card_id")
        val card_id: Int = 0,

        @SerializedName("title")
        val title: String = "",

        @SerializedName("subtitle")
        val subtitle: String = "",

        @SerializedName("content")
        val content: String = "",

        @SerializedName("type")
        val type: Int = 0,

        @SerializedName("more")
        val more: String = "",

        @SerializedName("more_resources")
        val more_resources: String = "",

        @SerializedName("mapping")
        val mappingList: ArrayList<Mapping> = arrayListOf(),
    ): Serializable{
        /**
         * An entry inside a section. Nothing here orders entries by sort, so the list keeps the
         * order the JSON gives.
         */
        data class Mapping(
            @SerializedName("id")
            val id: Int = 0,

            @SerializedName("home_column_id")
            val home_column_id: Int = 0,

            @SerializedName("target_id")
            val target_id: Int = 0,

            @SerializedName("sort")
            val sort: Int = 0,

            @SerializedName("title")
            val title: String = "",

            @SerializedName("content")
            val content: String = "",

            @SerializedName("cover")
            val cover: String = "",

            @SerializedName("type")
            val type: Int = 0,


            @SerializedName("created_at")
            val created_at: String = "",

            @SerializedName("course_id")
            val course_id: Int = 0,
            @SerializedName("teacher_name")
            val teacher_name: String = "",
            @SerializedName("total_course")
            val total_course: Int = 0,


            ) : Serializable
    }

    /**
     * Codes such as jump_type, use_type and is_show_top_title are plain Int values with no checks,
     * and each defaults to 0.
     */
    data class Equity(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("statement")
        val statement: String = "",
        @SerializedName("process")
        val process: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("cover")
        val cover: String = "",
        @SerializedName("jump_type")
        val jump_type: Int = 0,
        @SerializedName("use_type")
        val use_type: Int = 0,
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("target")
        val target: String = "",
        @SerializedName("privilege")
        val privilege: Int = 0,

        @SerializedName("frequency")
        val frequency: Int = 0,

        @SerializedName("jump_describe")
        val jump_describe: String = "",

        @SerializedName("subtitle")
        val subtitle: String = "",

        @SerializedName("is_show_top_title")
        val is_show_top_title: Int = 0,

        @SerializedName("top_title")
        val top_title: String = "",
       ) : Serializable

/**
 * This is_member is an Int read from the member object and is separate from the outer Boolean
 * is_member. No code here keeps the two in step.
 */
data class Member (
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("is_member")
    val is_member: Int = 0,

    @SerializedName("is_used")
    val is_used: Int = 0,
    @SerializedName("validity")
    val validity: String = "",
    @SerializedName("start_date")
    val start_date: String = "",
    ) : Serializable

}
