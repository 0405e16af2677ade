/*
 * Models a course-page JSON payload as a tree of Gson-mapped data classes. The root holds a free
 * course ID plus three lists: banners, activities and course categories. Each category nests its
 * own item list, and each item nests one lecturer. Gson matches each @SerializedName key, so a
 * Kotlin property name can differ from its key, as bannerList does from "banner". Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor, which lets
 * Gson keep the defaults (0, empty string, empty list) for keys the JSON lacks.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Root object. Each instance gets its own fresh, empty ArrayList for each of the three lists, so a
 * response without "banner", "activity" or "course" keys still yields lists that can be iterated
 * instead of null. Because every nested class also implements Serializable, Java serialization of
 * the root works at every nesting level.
 */
data class PublicCourseBeanSmall(
    // 免费课程ID
    @SerializedName("free_course_id") val free_course_id: Int = 0,
    // 轮播图列表
    @SerializedName("banner") val bannerList: ArrayList<Banner> = arrayListOf(),
    @SerializedName("activity") val activityList: ArrayList<activity> = arrayListOf(),
    @SerializedName("course") val courseList: ArrayList<Course> = arrayListOf()
) : Serializable {
    /**
     * One carousel entry. The meaning of type_id depends on type: with type 3 it is a course ID,
     * and with type 4 it is a column ID. sequence only carries the server's ordering value.
     * Nothing here sorts by it, so the list keeps its JSON order.
     */
    data class Banner(
        // 轮播图ID
        @SerializedName("id") val id: Int = 0,
        // 轮播图类型：1图片跳转 2文章跳转 3课程跳转 4专栏跳转
        @SerializedName("type") val type: Int = 0,
        // 标题
        @SerializedName("title") val title: String = "",
        // 跳转对应的ID
        @SerializedName("type_id") val type_id: Int = 0,
        // 排序
        @SerializedName("sequence") val sequence: Int = 0,
        // 图片地址
        @SerializedName("banner_url") val banner_url: String = "",
        // 创建时间
        @SerializedName("create_time") val create_time: String = "",
        // 修改时间
        @SerializedName("update_time") val update_time: String = ""
    ) : Serializable

    /**
     * One activity entry. All time fields are kept as raw strings except sign_up_end_time, which
     * is an Int, so its JSON value must be numeric for Gson to parse it. Per its field comment,
     * category_id only has meaning when category_ref_id is 0, so check category_ref_id first.
     * Status and type flags are plain Ints with no enum, so unknown codes pass through unchanged.
     */
    data class activity(
        // 活动id
        @SerializedName("id") val id: Int = 0,
        // 专栏id category_ref_id为0时才会有，否则无意义
        @SerializedName("category_id") val category_id: Int = 0,
        // 专栏课程id
        @SerializedName("category_ref_id") val category_ref_id: Int = 0,
        // 跳转类型：0文章 1专栏 2课程 3直播
        @SerializedName("type") val type: Int = 0,
        // 活动标题
        @SerializedName("title") val title: String = "",
        // 活动介绍
        @SerializedName("introduce") val introduce: String = "",
        // 封面图
        @SerializedName("cover_url") val cover_url: String = "",
        // 分享图片
        @SerializedName("share_url") val share_url: String = "",
        // 线上活动 会议链接
        @SerializedName("live_url") val live_url: String = "",
        // 地址信息
        @SerializedName("address") val address: String = "",
        // 状态 0结束 1正常
        @SerializedName("status") val status: Int = 0,
        // 分享次数
        @SerializedName("share_times") val share_times: Int = 0,
        // 首页推荐状态：0：否1：是
        @SerializedName("index_status") val index_status: Int = 0,
        // 是否删除 0为没被删除 1被删除
        @SerializedName("delete_status") val delete_status: Int = 0,

        // 活动开始时间
        @SerializedName("start_time") val start_time: String = "",
        // 活动结束时间
        @SerializedName("end_time") val end_time: String = "",

        // 访问量
        @SerializedName("pv") val pv: Int = 0,
        // 分享图片
        @SerializedName("share_qrcode") val share_qrcode: String = "",
        // 初始参与人数
        @SerializedName("initial_join_num") val initial_join_num: Int = 0,
        // 创建时间
        @SerializedName("create_time") val create_time: String = "",
        // 修改时间
        @SerializedName("update_time") val update_time: String = "",
        // 直播开始时间
        @SerializedName("live_start_time") val live_start_time: String = "",
        // 直播结束时间
        @SerializedName("live_end_time") val live_end_time: String = "",

        // 是否支持回放 0无 1可观看 2看完课程才可以观看
        @SerializedName("if_replay") val if_replay: Int = 0,
        // 结束后推荐信息
        @SerializedName("if_finished_notice") val if_finished_notice: String = "",
        // 报名截止时间
        @SerializedName("sign_up_end_time") val sign_up_end_time: Int = 0,
        // 活动参与人数
        @SerializedName("participant_nums") val participant_nums: Int = 0,
        // 用户活动状态
        @SerializedName("user_status") val user_status: Int = 0
    ) : Serializable

    /**
     * A course category grouping. Its items are read from the JSON key "list" into dataList, which
     * stays an empty list when that key is absent.
     */
    data class Course(
        @SerializedName("id") val id: Int = 0,
        // 分类名称
        @SerializedName("category") val category: String = "",
        // 分类介绍
        @SerializedName("introduce") val introduce: String = "",
        // 排序
        @SerializedName("sort") val sort: Int = 0,
        @SerializedName("delete_status") val delete_status: Int = 0,

        @SerializedName("list") val dataList: ArrayList<list> = arrayListOf()
    ) : Serializable {
        /**
         * One item within a category. It uses the same 0–3 jump type codes as activity. Its
         * reference field is named college_ref_id, not category_ref_id as in activity, so code
         * shared between the two types must read a different property here.
         */
        data class list(
            @SerializedName("id") val id: Int = 0,
            // 分类 id
            @SerializedName("category_id") val category_id: Int = 0,
            // 专栏课程id
            @SerializedName("college_ref_id") val college_ref_id: Int = 0,
            // 跳转类型 0：文章 1：专栏 2：课程 3：直播
            @SerializedName("type") val type: Int = 0,
            // 标题
            @SerializedName("title") val title: String = "",
            // 封面图
            @SerializedName("cover_url") val cover_url: String = "",
            // 分享图片
            @SerializedName("share_url") val share_url: String = "",
            // 分享图片
            @SerializedName("share_qrcode") val share_qrcode: String = "",
            // 讲师 id
            @SerializedName("lecturer_id") val lecturer_id: Int = 0,
            // 讲师信息
            @SerializedName("lecturer") val lecturer: Lecturer = Lecturer(),
            // 课程介绍
            @SerializedName("course_introduce") val course_introduce: String = "",
            // 首页推荐位
            @SerializedName("index_status") val index_status: Int = 0,
            // 状态 0下架 1上架
            @SerializedName("status") val status: Int = 0,
            // 浏览量
            @SerializedName("pv") val pv: Int = 0,
            @SerializedName("share_times") val share_times: Int = 0,
            @SerializedName("create_time") val create_time: String = "",
            @SerializedName("update_time") val update_time: String = "",
            // 章节数
            @SerializedName("chapter_nums") val chapter_nums: Int = 0,
            // 用户数量
            @SerializedName("participant_nums") val participant_nums: Int = 0,
            @SerializedName("initial_join_num") val initial_join_num: Int = 0
        ) : Serializable {
            /**
             * Lecturer attached to each item. Because the item defaults lecturer to Lecturer(), a
             * missing "lecturer" key gives an object with id 0 and empty strings instead of null,
             * so callers can read its fields without a null check.
             */
            data class Lecturer(
                @SerializedName("id") val id: Int = 0,
                // 讲师名称
                @SerializedName("name") val name: String = "",
                // 图片地址
                @SerializedName("avatar_url") val avatar_url: String = "",
                @SerializedName("title") val title: String = "",
                // 讲师介绍
                @SerializedName("introduce") val introduce: String = "",
                @SerializedName("create_time") val create_time: String = "",
                @SerializedName("update_time") val update_time: String = ""
            ) : Serializable
        }
    }
}
