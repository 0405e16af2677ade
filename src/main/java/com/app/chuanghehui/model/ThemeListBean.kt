/*
 * Models one page of a post feed: a total count plus an optional list of entries. Each entry holds
 * its counters, author fields and a set of nullable slots for different content kinds. Most of
 * those kinds share the Content holder, which bundles text with two item lists. Only Tag can be
 * passed through an Android Parcel. It reads its fields back in exactly the order writeToParcel
 * writes them.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

/**
 *动态
 */
data class ThemeListBean(val result: List<Dynamic_data>? = null, val count:Int){
    /**
     * The content slots are all nullable and default to null, so readers must null-check each one.
     * tags and images start as empty lists when omitted, but since they are nullable vars they can
     * still be set to null later.
     */
    data class Dynamic_data(
        var object_type:Int
        , var comments_num:Int, var likes_num:Int, var share_num:Int                    //点赞评论数
        , val create_at: String
        , var is_draft:Int, var official_user_id:Int, var privacy:Int, var star_at:Int, var status:Int
        , var top_at: String, var ugc_id:Int
        , var tags: ArrayList<Tag>? = ArrayList()
        , var viewpoints: ViewPoints? = null
        , var third_articles: Third_articles? = null
        , var questions: Question? = null
        , var answers: Answers? = null
        , var articles: Articles? = null
        , var exercise: Exercise? = null
        , var avatar: String = ""                           //头像
        , var nickname: String = ""                         //昵称
        ,var had_like:Int = 0                         //是否点赞
        ,var share_url:String                     //链接
        ,var images:List<String>? = ArrayList()            //图片
        ,var object_id: Int = 0
        ,var is_top:Int = 0

    ){
        /**
         * id and user_id default to 0 but also accept null. The parcel format keeps these two
         * cases apart, so a null value survives the round trip as null rather than turning into 0.
         */
        data class Tag(var id :Int? = 0, val title:String?, var user_id:Int? = 0): Parcelable {
            // Each nullable Int is written as a presence flag followed by the value
            constructor(parcel: Parcel) : this(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null) {
            }

            /**
             * The write order must match the Parcel constructor field for field. Example: Tag(5,
             * "x", null) writes 1, 5, "x", 0. Reading that back, flag 1 gives id 5, then title
             * "x", then flag 0 gives user_id null. Reordering either side would shift every later
             * read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val id = this.id
                if (id != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(title)
                val user_id = this.user_id
                if (user_id != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(user_id)
                } else {
                    parcel.writeInt(0)
                }
            }

            /**
             * Returning 0 declares that no file descriptors are written into the parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR exposes it as the static CREATOR field that Android
             * looks up when it rebuilds Tag objects from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<Tag> {
                override fun createFromParcel(parcel: Parcel): Tag {
                    return Tag(parcel)
                }

                /**
                 * The array comes back filled with nulls, and the framework fills its slots
                 * afterwards.
                 */
                override fun newArray(size: Int): Array<Tag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * content may be null, but class_info is required, so constructing a ViewPoints needs a
         * ClassInfo.
         */
        data class ViewPoints(val id:Int,var class_id: Int,val content:Content?,var course_id:Int,val course_type:Int,var user_id:Int,val jump_status:Int,val plan_id:Int,val plan_model:Int,var class_info: ClassInfo){
            data class ClassInfo(val id:Int, val course_name:String,
                                 val cover:String, val teacher_name:String,
                                 val teacher_title:String)
        }//观点
        /**
         * Unlike the other kinds, reason is a non-null Content.
         */
        data class Third_articles(val id:Int, var user_id:Int, val cover:String, var link:String, var reason: Content, val title:String)
        data class Question(val id:Int
                                      ,var class_id:Int             //二级分类的id
                                      ,val content: Content?          //简介
                                      ,var course_id:Int
                                      ,val course_type:Int
                                      ,val title:String
                                      ,var user_id:Int
                                      ,var answer_num:Int                                   //回答次数
                                      ,var question_like_num:Int                            //点赞数
                                      , var class_info: ClassInfo
        ){
            /**
             * This ClassInfo has the same fields as the ClassInfo nested in ViewPoints, Articles
             * and Exercise. They are still separate types, so one cannot be passed where another
             * is expected.
             */
            data class ClassInfo(val id:Int
                                          , val course_name:String  //分类名称
                                          , val cover:String         //封面
                                          , val teacher_name:String     //作者
                                          , val teacher_title:String)
        }

        data class Answers(val id:Int, val content: Content?, var answer_user_id:Int, var nickname:String
                                     , var question_id:Int, var question_title:String, var question_user_id:Int
        )

        /**
         * Here content is typed Any? rather than Content, so callers must check its runtime type
         * before they use it.
         */
        data class Articles(val id:Int, var class_id: Int, val content:Any?, var course_id:Int, val course_type:Int, val cover:String,val title:String,var user_id:Int,var author:String,val draft:String,var is_show:Int ,var subject_id:Int,var total_view:Int, var class_info: ClassInfo, val jump_status:Int
        ){
            data class ClassInfo(val id:Int, val course_name:String,
                                 val cover:String, val teacher_name:String,
                                 val teacher_title:String)
        }////文章

        data class Exercise(val id:Int, var class_id:Int, val content: Content?, var author:String, val draft:String,var is_show:Int ,var subject_id:Int,var subject_title:String, var subject_content:String,var total_view:Int, var class_info: ClassInfo, val jump_status:Int
                                      , var course_id:Int, val course_type:Int,var user_id:Int,  val plan_id:Int,  val plan_model:Int
        ){
            data class ClassInfo(val id:Int, val course_name:String,
                                 val cover:String, val teacher_name:String,
                                 val teacher_title:String)
        }                  //作业
    }
    /**
     * list and friends are non-null lists. An empty feed item still needs empty lists here, not
     * nulls.
     */
    data class Content(var list:List<ArticleItem>,var content:String,var friends:List<ContentItem>)
}
