/*
 * Models the JSON payload of a home screen as a tree of Gson-mapped data classes: a root object
 * holds banner, control-bar and home-column arrays, and each column carries nested mappings,
 * teachers, lessons and live entries. Gson matches JSON keys to properties only through the
 * @SerializedName annotations, so a Kotlin property can be renamed freely but its annotation
 * string must keep matching the server key. Each type declared here implements Serializable, so an
 * instance can be written with Java serialization as a whole. The classes hold no logic and share
 * no mutable state.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Root of the payload, holding three lists. Every parameter has a default, so Kotlin generates a
 * no-argument constructor. Gson calls it, and a key missing from the JSON leaves its list empty. A
 * key sent as an explicit JSON null is still assigned as null, despite the non-null type. The key
 * control_bar maps to the property control.
 */
data class MainBean(
    @SerializedName("banner")
    val banner: List<Banner> = listOf(),
    @SerializedName("control_bar")
    val control: List<HomeControlBean> = listOf(),
    @SerializedName("home_column")
    val homeColumn: List<HomeColumn> = ArrayList()
) : Serializable {
    /**
     * One banner entry, built as flat values from the JSON. The course_id property keeps the
     * snake-case spelling of its key and is a String, while id is an Int, so a numeric course_id
     * in the JSON is read by Gson's string adapter as text.
     */
    data class Banner(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("type")
        val type: String = "",
        @SerializedName("cover_url")
        val coverUrl: String = "",
        @SerializedName("target_value")
        val targetValue: String = "",
        @SerializedName("sort")
        val sort: Int = 0,
        @SerializedName("course_id")
        val course_id: String = "",
        @SerializedName("created_at")
        val createdAt: String = ""
    ) : Serializable

    /**
     * One home column. A column can fill mappings, teachers, lesson and lives at once, and each
     * list defaults to empty when its key is absent. style is the only nullable property, so only
     * a missing style reads as null; the other strings fall back to an empty string. teachers
     * reuses Mapping.Course.Teacher rather than declaring its own type.
     */
    data class HomeColumn(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("sort")
        val sort: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("subtitle")
        val subtitle: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("style")
        val style: String? = null,
        @SerializedName("created_at")
        val createdAt: String = "",
        @SerializedName("mappings")
        val mappings: List<Mapping> = listOf(),
        @SerializedName("teachers")
        val teachers: List<Mapping.Course.Teacher> = listOf(),
        @SerializedName("lesson")
        val lesson: List<Lesson> = listOf(),
        @SerializedName("lives")
        val lives: List<Live> = listOf()
    ) : Serializable {

        /**
         * A live entry inside a column. liveOnlineUsers is typed Any, so Gson picks the runtime
         * type from the JSON token: a string stays a String, the number 12 becomes the Double
         * 12.0, and an object becomes a map. Callers must check the type before use. course
         * defaults to an empty Course rather than null. discountPrice is nullable, so an absent
         * price stays distinct from 0.0.
         */
        data class Live(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("price")
            val price: Double = 0.0,
            @SerializedName("stock")
            val stock: Int = 0,
            @SerializedName("event_start_at")
            val eventStartAt: String = "",
            @SerializedName("event_end_at")
            val eventEndAt: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("event_price")
            val eventPrice: Double = 0.0,
            @SerializedName("is_distribute")
            val isDistribute: Int = 0,
            @SerializedName("distribute_bonus")
            val distributeBonus: Double = 0.0,
            @SerializedName("status")
            val status: String = "",
            @SerializedName("code")
            val code: String = "",
            @SerializedName("name")
            val name: String = "",
            @SerializedName("pre_sale")
            val preSale: Int = 0,
            @SerializedName("poster")
            val poster: String = "",
            @SerializedName("share_title")
            val shareTitle: String = "",
            @SerializedName("share_subtitle")
            val shareSubtitle: String = "",
            @SerializedName("share_image")
            val shareImage: String = "",
            @SerializedName("is_groupon")
            val isGroupon: Int = 0,
            @SerializedName("platform")
            val platform: String = "",
            @SerializedName("brief")
            val brief: String = "",
            @SerializedName("cover")
            val cover: String = "",
            @SerializedName("next_live_at")
            val nextLiveAt: String = "",
            @SerializedName("live_status")
            val liveStatus: String = "",
            @SerializedName("live_online_users")
            val liveOnlineUsers: Any = Object(),
            @SerializedName("course")
            val course: Course = Course(),
            @SerializedName("is_in_event")
            val isInEvent: Boolean = false,
            @SerializedName("course_id")
            val course_id: String = "",
            @SerializedName("discount_price")
            val discountPrice: Double? = null
        ) : Serializable {
            // Course attached to a live entry, a separate type from Mapping.Course with more
            // fields and non-null covers. Its teachers list shares the Teacher type of
            // Mapping.Course. freeLessons is a List<Any>, so each element is decoded by its JSON
            // token type as described for liveOnlineUsers.
            data class Course(
                @SerializedName("id")
                val id: Int = 0,
                @SerializedName("name")
                val name: String = "",
                @SerializedName("cover")
                val cover: String = "",
                @SerializedName("brief")
                val brief: String = "",
                @SerializedName("created_at")
                val createdAt: String = "",
                @SerializedName("status")
                val status: String = "",
                @SerializedName("code")
                val code: String = "",
                @SerializedName("total_lesson")
                val totalLesson: Int = 0,
                @SerializedName("type")
                val type: String = "",
                @SerializedName("erect_cover")
                val erectCover: String = "",
                @SerializedName("list_cover")
                val listCover: String = "",
                @SerializedName("quiz_type")
                val quizType: String = "",
                @SerializedName("teachers")
                val teachers: List<Mapping.Course.Teacher> = listOf(),
                @SerializedName("lesson_count")
                val lessonCount: Int = 0,
                @SerializedName("free_lessons")
                val freeLessons: List<Any> = listOf()
            ) : Serializable
        }

        /**
         * A lesson listed under a column. deletedAt is typed Any and defaults to a plain Object. A
         * JSON string arrives as a String, and a JSON null is assigned as null. Code reading it
         * has to test its runtime type rather than cast it to a date string. hasQuiz is read as an
         * Int, not a Boolean.
         */
        data class Lesson(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = "",
            @SerializedName("brief")
            val brief: String = "",
            @SerializedName("cover")
            val cover: String = "",
            @SerializedName("deleted_at")
            val deletedAt: Any = Object(),
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("qr_path")
            val qrPath: String = "",
            @SerializedName("has_quiz")
            val hasQuiz: Int = 0,
            @SerializedName("live_status")
            val liveStatus: String = "",
            @SerializedName("type")
            val type: String = ""
        ) : Serializable

        /**
         * One mapped item in a column, with price, schedule, registration and sharing fields side
         * by side. stock is a Long here, while Live uses Int. preSale is a Double, so a value such
         * as 1.5 is kept rather than rejected. The share fields are typed Any and decode as in
         * Live. course is nullable and is null when the key is absent.
         */
        data class Mapping(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("price")
            val price: Double = 0.0,
            @SerializedName("stock")
            val stock: Long = 0,
            @SerializedName("event_start_at")
            val eventStartAt: String = "",
            @SerializedName("event_end_at")
            val eventEndAt: String = "",
            @SerializedName("code")
            val code: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("name")
            val name: String = "",
            @SerializedName("author")
            val author: String = "",
            @SerializedName("event_price")
            val eventPrice: Double = 0.0,
            @SerializedName("is_distribute")
            val isDistribute: Int = 0,
            @SerializedName("distribute_bonus")
            val distributeBonus: Double = 0.0,
            @SerializedName("status")
            val status: String = "",
            @SerializedName("poster")
            val poster: String = "",
            @SerializedName("cover")
            val cover: String = "",
            @SerializedName("title")
            val title: String = "",
            @SerializedName("descp")
            val descp: String = "",
            @SerializedName("read_cnt")
            val readCnt: Int = 0,
            @SerializedName("reserved_number")
            val reservedNumber: Int = 0,
            @SerializedName("reg_cnt")
            val regCnt: Int = 0,
            @SerializedName("start_dt")
            val startDt: String = "",
            @SerializedName("end_dt")
            val endDt: String = "",
            @SerializedName("reg_start_dt")
            val regStartDt: String = "",
            @SerializedName("reg_end_dt")
            val regEndDt: String = "",
            @SerializedName("pre_sale")
            val preSale: Double = 0.0,
            @SerializedName("open_redeem_code")
            val openRedeemCode: Int = 0,
            @SerializedName("share_title")
            val shareTitle: Any = Object(),
            @SerializedName("share_subtitle")
            val shareSubtitle: Any = Object(),
            @SerializedName("share_image")
            val shareImage: Any = Object(),
            @SerializedName("course")
            val course: Course? = null,
            @SerializedName("need_enroll")
            val needEnroll: Int = 0,
            @SerializedName("is_in_event")
            val isInEvent: Boolean = false,
            @SerializedName("course_id")
            val course_id: String = "",
            @SerializedName("discount_price")
            val discountPrice: Double? = null
        ) : Serializable {
            // Course attached to a mapping. The JSON key teachers fills the property teacher,
            // singular, so code must use that name. listCover is the only nullable string here.
            // The type also owns the Teacher class that HomeColumn and Live.Course reuse.
            data class Course(
                @SerializedName("id")
                val id: Int = 0,
                @SerializedName("name")
                val name: String = "",
                @SerializedName("cover")
                val cover: String = "",
                @SerializedName("list_cover")
                val listCover: String? = null,
                @SerializedName("total_lesson")
                val totalLesson: Int = 0,
                @SerializedName("lesson_count")
                val lessonCount: Int = 0,
                @SerializedName("type")
                val type: String = "",
                @SerializedName("teachers")
                val teacher: List<Teacher> = listOf()

            ) : Serializable {
                /**
                 * Teacher record shared by several parents. avatar is nullable, so image loading
                 * must handle null as well as an empty name. tags defaults to an empty list.
                 */
                data class Teacher(
                    @SerializedName("id")
                    val id: Int = 0,
                    @SerializedName("name")
                    val name: String = "",
                    @SerializedName("avatar")
                    val avatar: String? = null,
                    @SerializedName("created_at")
                    val createdAt: String = "",
                    @SerializedName("brief")
                    val brief: String = "",
                    @SerializedName("title")
                    val title: String = "",
                    @SerializedName("tags")
                    val tags: List<Tag> = listOf()
                ) : Serializable {
                    /**
                     * A single teacher tag, holding only an id and a name.
                     */
                    data class Tag(
                        @SerializedName("id")
                        val id: Int = 0,
                        @SerializedName("name")
                        val name: String = ""
                    ) : Serializable
                }

            }
        }

    }

    /**
     * One entry of the control bar. categorys and articles take no default, so Kotlin generates no
     * no-argument constructor for this class. Gson then allocates the object without running a
     * constructor. None of the defaults here apply, and any missing key, including name or icon,
     * leaves its property null or zero.
     */
    data class HomeControlBean(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("categorys")
        val categorys: List<CategoryBean>,
        @SerializedName("articles")
        val articles: List<ControlArticle>,
        @SerializedName("target_id")
        val targetId: Int = 0,
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("activity_type")
        val activityType: Int = 0
    ) : Serializable {
        /**
         * Article link in a control entry. The JSON key name fills title, and article_id fills id,
         * so the property names differ from the keys.
         */
        data class ControlArticle(
            @SerializedName("name")
            val title: String = "",
            @SerializedName("article_id")
            val id: Int = 0
        ) : Serializable
    }
}
