/*
 * Describes a course and its nested records: teachers, subjects, share info, quotes, a knowledge
 * card and free lessons. Instances are filled by Gson, and every type here implements
 * Serializable. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, and a JSON key that is absent leaves the field at its default.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads fields marked with SerializedName from the snake_case key given in the annotation.
 * Fields without it are read from a key matching the property name. The var fields can be changed
 * after parsing, and because this is a data class, such a change also changes equals and hashCode.
 */
data class CourseBean(
        val id: String = "",// 课程Id
        val name: String = "",// 课程名称
        @SerializedName("article_id")
        val articleId: Int = 0,
        val cover: String = "",
        @SerializedName("list_cover")
        val list_cover: String = "",
        val brief: String = "",
        val status: String = "",
        @SerializedName("created_at")
        val createdAt: String = "",
        val code: String = "",//分享码
        @SerializedName("qr_path")
        val qrPath: String = "",
        @SerializedName("total_lesson")
        val totalLesson: Int = 0,// 课程节目数量
    @SerializedName("lesson_count")
        val lessonCount: Int = 0,
        @SerializedName("total_duration")
        val totalDuration: Int = 0,
        val is_buy:Boolean = false,

        val commodity_code:String = "",

        val price:String = "",

        val tags: List<CommodityDetailBean.Course.Tag>? = listOf(),
        val teachers: List<Teacher>? = null,// 讲师资料
        val subjects: List<Subjects>? = null,
        @SerializedName("free_lessons")
        val freeLessons: List<FreeLesson> = listOf(),
        var share_title: String = "",
        var share_qrcode: String = "",
        var share_url: String = "",
        val course_type: Int = 0,
        var total_view: String = "",
        var xcx_ref_id: Int = 0,// 课程ID
        var hasCase: Boolean = false,//判断有没有案例的tab
        var hasSub: Boolean = false,//是否有Sub课

        var share: Share? = null,

        var sentences: ArrayList<Sentence> = ArrayList(), // 名言
        var knowledge_card: Knowledge_card = Knowledge_card(),// 知识卡片
        var sentences_share_url: String = "", // 课程名言分享链接
        var knowledge_card_share_url: String = "", // 课程知识卡片分享链接

        var can_share_course:String = ""
): Serializable {

    // selectStatus is the only var here, so it can be toggled after parsing while the other fields
    // stay fixed. Because it is a constructor property, two subjects that differ only in
    // selectStatus are not equal.
    data class Subjects(
            var selectStatus: Boolean = false,
            val  id:Int = 0,

            val   class_id:Int = 0,

            val  subject:String = "",
            val   answer_count:Int = 0,
            val   name:String = "",        //小节标题
            val   content:String = "", //小节内容
            val   exercise_id:String = "",
            val   exercise_status:Int = 0
    ):Serializable

    // Holds sharing data for a course, such as titles, cover and share URL. Every field defaults
    // to 0 or an empty string.
    data class Share(
        val id:Int = 0,
        val title: String = "",
        val plan_id: String = "",
        val school_id: String = "",
        val school_name: String = "",
        val plan_title: String = "",
        val module_title: String = "",
        val cover: String = "",
        val lecturer_name: String = "",
        val poster_introduce: String = "",
        val lecturer_title: String = "",
        val share_title: String = "",
        val share_url: String = ""
    ): Serializable

    // Each field is read from the JSON key of the same name.
    data class Teacher(
            val id: Int = 0,// 平台提供的讲师或导师id
            val name: String = "",
            val title: String = "",
            val avatar: String = "",// 导师头像
            val brief: String = ""
    ): Serializable

    // updated_at is the only nullable field, with null as its default. The other fields default to
    // 0 or an empty string.
    data class Sentence(
            var id: Int = 0,
            var course_id: Int = 0,// 课程ID
            var author: String = "",
            var sentence: String = "",
            var sort: Int = 0, // 排序
            var status: Int = 0,// 状态
            var created_at: String = "",
            var updated_at: String? = null
    ) : Serializable

    // CourseBean defaults knowledge_card to an empty instance of this class, so the field is not
    // null when its key is absent.
    data class Knowledge_card(
            var id: Int = 0,
            var course_id: Int = 0,// 课程ID
            var title: String = "",
            var content: String = "",
            var status: Int = 0,
            var created_at: String = "",
            var updated_at: String = ""
    ) : Serializable

    // Each field is read from the JSON key of the same name.
    data class FreeLesson(
        val id: Int = 0,// 节目ID
        val summary_pdf_image: String = "",
        val sort: Int = 0,
        val type: String = ""
    ): Serializable

}
