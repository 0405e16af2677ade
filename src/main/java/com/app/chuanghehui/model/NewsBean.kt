/*
 * Models one feed response: a total count plus a list of feed entries. Each entry carries flat
 * author and interaction fields, and one optional nested object for each kind of content:
 * viewpoint, third-party article, question, answer, article and exercise. It also carries tags and
 * recommended users. Property names are snake_case and several ids carry Gson's SerializedName, so
 * Gson can map JSON keys onto them directly. Only Tag implements Parcelable. Its writer and its
 * CREATOR must agree on field order and on the presence flags used for nullable ints.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * dynamic_data is nullable and defaults to null, while count has no default, so Kotlin callers
 * must always supply it.
 */
data class NewsBean(val dynamic_data: MutableList<Dynamic_data>? = null, var count: Int) {
    /**
     * The interaction counters and flags (likes_num, share_num, had_like, object_id, is_top,
     * join_num, is_fans, is_self) are non-null Ints defaulting to 0. Almost everything else is
     * nullable. The list fields tags, images and recommand_user start as empty lists when built
     * from Kotlin.
     */
    data class Dynamic_data(
            var object_type: Int? = null, var comments_num: Int? = null, var company: String? = null, var likes_num: Int = 0,var share_num:Int=0,
            val create_at: String? = null, var is_draft: Int? = null, var official_user_id: Int? = null, var privacy: Int? = null,
            var star_at: String? = null, var status: Int? = null, var top_at: String? = null, var ugc_id: Int? = null,
            var tags: ArrayList<Tag>? = ArrayList(), var viewpoints: ViewPoints? = null,
            var third_articles: Third_articles? = null, var questions: Question? = null, var answers: Answers? = null,
            var articles: Articles? = null, var exercise: Exercise? = null, var avatar: String? = null,
            var nickname: String? = null, var had_like: Int = 0, var share_url: String? = null, var images: List<String>? = ArrayList(),
            var object_id: Int = 0, var is_top: Int = 0, var job: String? = null, val official_id: Int? = null, val official_name: String? = null,var join_num:Int=0,var is_fans:Int=0,var is_self:Int=0
            ,var recommand_user:ArrayList<RecommandUser>?= ArrayList()
    ) {

        /**
         * Unlike the other nested payloads, class_info here is both nullable and mutable. Callers
         * must null-check it before reading course data.
         */
        data class ViewPoints(
            @SerializedName("id")
            val id: Int,
            var class_id: Int?,
            val content:Content?,//包含文字的内容
            var course_id: Int?,
            val course_type: Int?,
            var user_id: Int,
            val jump_status: Int,
            val plan_id: Int,
            val plan_model: Int,
            var class_info: ClassInfo?
        ) {

            /**
             * Each payload declares its own ClassInfo. The types are distinct, so a
             * ViewPoints.ClassInfo cannot be passed where an Articles.ClassInfo is expected, even
             * though the fields match.
             */
            data class ClassInfo(
                @SerializedName("id")
                val id: Int,
                val course_name: String,
                val cover: String,
                val teacher_name: String,
                val teacher_title: String
            )
        }

        //第三方文章
        data class Third_articles(
            @SerializedName("id")
            val id: Int,
            var user_id: Int,
            val cover: String,
            var link: String,
            var reason:Content,
            val title: String,
            var share_info:ShareInfo?=null
        ) {
            /**
             * ShareInfo is a plain class, not a data class. Comparing two Third_articles values
             * therefore compares share_info by reference, and two copies with equal share fields
             * are still unequal.
             */
            class ShareInfo{
                var share_title:String?=null
                var share_avatar:String?=null
                var share_content:String?=null
                var share_url:String?=null
            }
        }

        //问题
        data class Question(
            @SerializedName("id")
            val id: Int,
            var class_id: Int,
            val content: Content?,
            var course_id: Int,
            val course_type: Int,
            val title: String,
            var user_id: Int,
            var answer_num:Int,
            var question_like_num:Int//点赞数
            ,var class_info:ClassInfo
        ){
            data class ClassInfo(
                    val id:Int,
                    val course_name:String,
                    val cover:String,
                    val teacher_name:String,
                    val teacher_title:String
            )
        }

        //回答（wenda）
        data class Answers(
                @SerializedName("id")
                val id: Int,
                val content: Content?,//qa的内容
                var answer_user_id: Int,
                var nickname: String,
                var images: List<String>? = ArrayList(),//qa的图片
                var question_id: Int,
                var question_title: String,
                var question_user_id: Int,
                var user_id: Int,
                var question_ugc_id:Int
        )

        //文章
        data class Articles(
            @SerializedName("id")
            val id: Int,
            var class_id: Int,
            val content: Content?,//文章的内容
            var course_id: Int,
            val course_type: Int,
            val cover: String,
            val title: String,
            var user_id: Int,
            var author: String,
            val draft: String,
            var is_show: Int,
            var subject_id: Int,
            var total_view: Int,
            var class_info: ClassInfo,
            val jump_status: Int,
            var share_info:ShareInfo?=null
        ) {
            /**
             * Same as the other ShareInfo: a plain class with identity equality, so it affects
             * Articles equality and hashCode the same way.
             */
            class ShareInfo{
                var share_avatar: String? = null
                var share_content: String? = null
                var share_title: String? = null
                var share_url: String? = null
            }
            data class ClassInfo(
                @SerializedName("id")
                val id: Int,
                val course_name: String,
                val cover: String,
                val teacher_name: String,
                val teacher_title: String
            )
        }

        //练习
        data class Exercise(
            @SerializedName("id")
            val id: Int,
            var class_id: Int?,
            val content: Content?,//练习的内容
            var author: String,
            val draft: String,
            var is_show: Int,
            var subject_id: Int,
            var subject_title: String, var subject_content: String,
            var total_view: Int,
            var class_info: ClassInfo?,
            val jump_status: Int,
            var course_id: Int,
            val course_type: Int,
            var user_id: Int,
            val plan_id: Int,
            val plan_model: Int
        ) {
            /**
             * Every field of this ClassInfo is nullable, unlike the other payloads' ClassInfo, so
             * each value needs its own null handling.
             */
            data class ClassInfo(
                @SerializedName("id")
                val id: Int?,
                val course_name: String?,
                val cover: String?,
                val teacher_name: String?,
                val teacher_title: String?
            )
        }

        /**
         * follow_status has no default, so constructing a recommended user in Kotlin requires it.
         * The string fields default to empty strings and tag defaults to null.
         */
        data class RecommandUser(
                var id :Int,
                var avatar:String? ="",
                var nickname:String?="",
                var company:String?="",
                var job:String?="",
                var tag:List<String>?=null,
                var remark:String?="",
                var follow_status:Int
        )

        /**
         * Tag is the only Parcelable model here. It can be passed through Intents or Bundles,
         * while the other payloads cannot.
         */
        data class Tag(var id: Int? = 0, val title: String?, var user_id: Int? = 0) : Parcelable {
            override fun describeContents(): Int  = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    // Each nullable Int is written as a presence flag followed by the value: id =
                    // 5 writes 1, 5, while a null id writes only 0. The reader depends on this
                    // flag to know whether a value follows.
                    if (id!=null){
                        writeInt(1)
                        writeInt(id!!)
                    } else
                        writeInt(0)
                    // title is written between the two flagged ints. writeString accepts null, so
                    // no flag is needed for it.
                    writeString(title)
                    if (user_id!=null){
                        writeInt(1)
                        writeInt(user_id!!)
                    } else
                        writeInt(0)
                }
            }

            companion object {
                /**
                 * JvmField exposes CREATOR as a static Java field, which is the name the Android
                 * Parcelable machinery looks up.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<Tag> {
                    override fun createFromParcel(src: Parcel): Tag {
                        // Kotlin evaluates arguments left to right, so reads happen in write
                        // order: flag, id, title, flag, user_id. For example, the parcel 1, 5,
                        // "x", 0 yields Tag(5, "x", null). Reordering these arguments or the
                        // writes would misalign every later field.
                        return Tag( if (src.readInt() != 0)  src.readInt() else null, src.readString(),if (src.readInt() != 0) src.readInt() else null)
                    }

                    override fun newArray(size: Int): Array<Tag?> {
                        // Returns an array of nulls of the requested size, which the parcel code
                        // then fills in.
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * content 是文字内容，list 是文字和图片的条目
     */
    data class Content(var list: List<ArticleItem>  = emptyList(), var content: String ="",var friends: ArrayList<ContentItem>  = ArrayList())
}
