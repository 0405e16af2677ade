/*
 * Holds the Gson-mapped plan lesson data as a tree of catalogs (CourseData), their modules, each
 * module's tasks and each task's data entries, along with plan-level fields and mode data. Every
 * class implements Serializable, and so do the ArrayList fields, so the whole tree can pass
 * through Java serialization. Every constructor parameter has a default, so Kotlin also generates
 * a no-argument constructor for each class. Any key missing from the JSON then keeps its default:
 * 0, an empty string, an empty list or a fresh nested object.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field except cardData is bound to a snake_case key through SerializedName. cardData has no
 * annotation, so Gson reads and writes it under its own name, and it is not part of the
 * course_data tree. The last_catalog, last_module and last_task values are plain strings. Nothing
 * in this class links them to the Int ids further down the tree.
 */
data class PlanClassLessonV1Bean(
    var cardData: ArrayList<CardData> = ArrayList(),
    @SerializedName("name")
    var name: String = "",
    @SerializedName("expire_date")
    var expire_date: String = "",
    @SerializedName("plan_show_type")
    var plan_show_type: Int = 0,
    @SerializedName("mode")
    var mode: Int = 0,
    @SerializedName("mode_data") // 模式数据
    var mode_data: Mode_data = Mode_data(),
    @SerializedName("course_data")
    var course_data: ArrayList<CourseData> = ArrayList(),
    @SerializedName("last_catalog")
    var last_catalog: String = "",
    @SerializedName("last_module")
    var last_module: String = "",
    @SerializedName("last_task")
    var last_task: String = "",
    @SerializedName("is_header_show")
    var is_header_show: Int = 0,
    @SerializedName("header_cover")
    var header_cover: String = "",
    @SerializedName("header_desc")
    var header_desc: String = "",
    @SerializedName("hidden_column")
    var hidden_column: Int = 0
): Serializable{
    /**
     * The types differ: remaining_days is a String, while if_expired and jump_course_id are Ints.
     * Code reading these values must convert them itself, and this class does no parsing.
     */
    data class Mode_data(
        @SerializedName("remaining_days")
        var remaining_days: String = "",
        @SerializedName("if_expired")
        var if_expired: Int = 0,
        @SerializedName("jump_course_id")
        var jump_course_id: Int = 0
    ):Serializable

    /**
     * type is the only Int field in the file whose default is 1 rather than 0. A catalog whose
     * JSON has no type key therefore reads as type 1.
     */
    data class CourseData(
        @SerializedName("id")
        var id: Int = 0, // 目录id
        @SerializedName("catalog_name")
        var catalog_name: String = "", // 目录名称
        @SerializedName("type")
        var type: Int = 1, // 目录类型
        @SerializedName("modules")
        var modules: ArrayList<Modules> = ArrayList()
    ):Serializable {
        /**
         * Modules are reached through CourseData.modules. The same type is also held by
         * CardData.beanModules, so a module can appear both inside the tree and on a card.
         */
        data class Modules(
            @SerializedName("id")
            var id: Int = 0, // 章节id
            @SerializedName("catalog_id")
            var catalog_id: Int = 0, // 所属目录id
            @SerializedName("module_name")
            var module_name: String = "",    // 章节名称
            @SerializedName("icon")
            var icon: String = "",    // 图标
            @SerializedName("description")
            var description: String = "",    // 描述
            @SerializedName("tasks")
            var tasks: ArrayList<Tasks> = ArrayList()
        ):Serializable {
            /**
             * lesson_hour is kept as a String rather than a number. Both Tasks and its Data
             * entries have an is_last_study field, so code looking for the last-studied item may
             * need to check both levels.
             */
            data class Tasks(
                @SerializedName("id")
                var id: Int = 0, // 任务id
                @SerializedName("lesson_type")
                var lesson_type: Int = 0,   // 任务类型
                @SerializedName("lesson_name")
                var lesson_name: String = "",   // 任务名称
                @SerializedName("lesson_hour")
                var lesson_hour: String = "",   // 任务时长
                @SerializedName("related_source")
                var related_source: Int = 0,   // 归属
                @SerializedName("live_url")  // 直播地址
                var live_url: String = "",
                @SerializedName("status")
                var status: Int = 0,
                @SerializedName("is_last_study")
                var is_last_study: Int = 0,     // 是否是上次学习
                @SerializedName("top_main_title")
                var top_main_title: String = "",     // 顶部主信息标题
                @SerializedName("top_title")
                var top_title: String = "",     // 顶部标题
                @SerializedName("top_subtitle")
                var top_subtitle: String = "",     // 顶部子标题
                @SerializedName("top_avatar")
                var top_avatar: String = "",   // 顶部头像
                @SerializedName("user_status")
                var user_status: Int = 0,
                @SerializedName("course_type")
                var course_type: Int = 0,       // 课程类型
                @SerializedName("data")
                var data: ArrayList<Data> = ArrayList()
            ):Serializable {
                // This is the deepest level of the tree, since Data has no list of its own.
                // start_at and end_at are stored as raw strings, and no time parsing happens here.
                data class Data(
                    @SerializedName("id")
                    var id: Int = 0,
                    @SerializedName("duration")
                    var duration: Int = 0,
                    @SerializedName("name")
                    var name: String = "",  // 名称
                    @SerializedName("is_last_study")
                    var is_last_study: Int = 0,     // 是否是上次学习
                    @SerializedName("class_id")
                    var class_id: Int = 0,      // 班级id
                    @SerializedName("class_name")
                    var class_name: String = "", // 班级名称
                    @SerializedName("lesson_id")
                    var lesson_id: Int = 0,
                    @SerializedName("teacher")
                    var teacher: String = "",   // 老师
                    @SerializedName("address")
                    var address: String = "",       // 地址
                    @SerializedName("start_at")
                    var start_at: String = "",  // 开始时间
                    @SerializedName("end_at")
                    var end_at: String = "",    // 结束时间
                    @SerializedName("corner")
                    var corner: String = "",
                    @SerializedName("item_show_style")
                    var item_show_style: Int = 0,
                    @SerializedName("button_show_style")
                    var button_show_style: Int = 0,
                    @SerializedName("form_id")
                    var form_id: Int = 0
                ):Serializable
            }
        }
    }



    /**
     * Pairs one module and one task with an Int beanType. Default argument expressions run again
     * on each constructor call, so every CardData built without arguments gets its own new empty
     * Modules and Tasks, not shared ones.
     */
    data class CardData (
        @SerializedName("beanType")
        var beanType: Int = 0,
        @SerializedName("beanModules")
        var beanModules: CourseData.Modules = CourseData.Modules(),
        @SerializedName("beanTasks")
        var beanTasks: CourseData.Modules.Tasks = CourseData.Modules.Tasks()
        ):Serializable
}
