/*
 * Models the detail of one view point as plain mutable holders whose property names match the keys
 * in the sample JSON kept in the comments. The top level splits into the poster's user info, the
 * content body and the share info, each null until assigned. The content body nests class detail,
 * article items and featured comments, and it reuses the content, reason and tag types from
 * NewsBean. Nothing here computes or validates, so callers null-check the nested objects before
 * reading them.
 */
package com.app.chuanghehui.model

class ViewPointDetailBean {


    /**
     * user_info : {"id":"","nick_name":"","avatar":"","company":"","job":"","is_friend":0,"is_fans":0}
     * content : {"id":4,"content_type":100,"comments_num":"0","like_num":0,"had_like":0,"html_content":"","title":"","images":null,"subject_title":"","subject_content":"","question_id":0,"question_title":"","content":{"type":3,"extra_field":"","content":"如何增强自己\u2026\u2026\u2026","content_name":""},"reason":{"type":3,"extra_field":"","content":"如何增强自己\u2026\u2026\u2026","content_name":""},"privacy":0,"ugc_id":9,"link":"","question_user_id":null,"question_nick_name":null,"official_id":null,"official_name":null,"tags":[],"join_num":0,"status":0}
     * share_info : {"share_content":"","share_avatar":"","share_url":"","share_title":""}
     */

    var user_info: UserInfoBeanX? = null
    var content: ContentBean? = null
    var share_info: ShareInfo? = null

    /**
     * Poster profile; unlike the other ids in this file, id is a non-null String defaulting to
     * empty, matching the sample where it arrives quoted.
     */
    class UserInfoBeanX {
        /**
         * id :
         * nick_name :
         * avatar :
         * company :
         * job :
         * is_friend : 0
         * is_fans : 0
         */

        var id: String = ""
        var nick_name: String? = null
        var avatar: String? = null
        var company: String? = null
        var job: String? = null
        /**
         * Any code can read this, but only this class can assign it, so it stays 0 unless it is
         * filled in without going through the Kotlin setter; is_fans below follows the same rule.
         */
        var is_friend: Int = 0
            private set
        var is_fans: Int = 0
            private set
    }

    /**
     * Body of the view point; scalar fields default to 0 or empty strings so reads never see null,
     * while nested objects and lists stay nullable.
     */
    class ContentBean {
        /**
         * id : 4
         * content_type : 100
         * comments_num : 0
         * like_num : 0
         * had_like : 0
         * html_content :
         * title :
         * images : null
         * subject_title :
         * subject_content :
         * question_id : 0
         * question_title :
         * content : {"type":3,"extra_field":"","content":"如何增强自己………","content_name":""}
         * reason : {"type":3,"extra_field":"","content":"如何增强自己………","content_name":""}
         * privacy : 0
         * ugc_id : 9
         * link :
         * question_user_id : null
         * question_nick_name : null
         * official_id : null
         * official_name : null
         * tags : []
         * join_num : 0
         * status : 0
         */

        var id: Int = 0
        var content_type: Int = 0
        /**
         * Kept as a String because the sample sends the count quoted, unlike like_num, which is an
         * Int.
         */
        var comments_num: String = ""
        var like_num: Int = 0
        var had_like: Int = 0
        var html_content: String = ""
        var title: String = ""
        var images: List<String>? = null
        var subject_title: String = ""
        var subject_content: String = ""
        var question_id: Int = 0
        var question_title: String = ""
        /**
         * type : 3
         * extra_field :
         * content : 如何增强自己………
         * content_name :
         */

        var content: NewsBean.Content? = null
        /**
         * Holds the same NewsBean.Content type as content, so code that reads one can read the
         * other.
         */
        var reason: NewsBean.Content? = null
        var privacy: Int = 0
        var ugc_id: Int = 0
        var link: String = ""
        /**
         * Nullable Ints and Strings, since the sample carries null for these question fields.
         */
        var question_user_id: Int? = null
        var question_nick_name: String? = null
        /**
         * Private setter: outside code only reads it, and it stays null unless it is set without
         * the Kotlin setter; official_name works the same way.
         */
        var official_id: Int? = null
            private set
        var official_name: String? = null
            private set
        var join_num: Int = 0
        var status: Int = 0
        /**
         * Starts as an empty list rather than null, so a fresh instance can be iterated without a
         * null check, though it can still be assigned null.
         */
        var tags: List<NewsBean.Dynamic_data.Tag>? = emptyList()
        /**
         * These three fields have no key in the sample JSON above and default to null.
         */
        var class_detail: ClassDetailBean? = null
        var normal_content: List<ArticleItem>? = null
        var wonderful_comment: List<WonderfulCommentBean>? = null

        /**
         * Ties the view point to a class by class_id and plan_id, with class_info describing the
         * course; in the sample, plan_id and class_info.id are both 45.
         */
        class ClassDetailBean{

            /**
             * class_id : 40
             * plan_id : 45
             * class_info : {"id":45,"course_name":"","cover":"","teacher_name":"","teacher_title":""}
             */

            var class_id: Int = 0
            var plan_id: Int = 0
            var class_info: ClassInfoBean? = null

            /**
             * 小堂课是否能跳转  0 不能   1能
             */
            var jump_status: Int = 0

            class ClassInfoBean {
            /**
             * id : 45
             * course_name :
             * cover :
             * teacher_name :
             * teacher_title :
             */

            var id: Int = 0
            var course_name: String? = null
            var cover: String? = null
            var teacher_name: String? = null
            var teacher_title: String? = null
        }

        }



        /**
         * One comment in the featured list, with its own author and an optional parent_comment;
         * comment_ugc_id is a separate Int from id, as in the sample.
         */
        class WonderfulCommentBean  {
            /**
             * id : 30513
             * content : ttttt
             * like_num : 0
             * had_like : 0
             * user_info : {"id":0,"nick_name":"","avatar":""}
             * comment_ugc_id : 101267
             * create_at : 2019-06-12 18:18
             * parent_comment : {"id":0,"parent_name":"","parent_content":"","user_id":0}
             */

            var id: Int = 0
            var content: String? = null
            var like_num: Int = 0
            var had_like: Int = 0
            var user_info: UserInfoBean? = null
            var comment_ugc_id: Int = 0
            var create_at: String? = null
            var parent_comment: ParentCommentBean? = null

            /**
             * Author of a featured comment; its id is an Int, unlike the String id of
             * UserInfoBeanX.
             */
            class UserInfoBean {
            /**
             * id : 0
             * nick_name :
             * avatar :
             */

            var id: Int = 0
            var nick_name: String? = null
            var avatar: String? = null
        }

            class ParentCommentBean {
            /**
             * id : 0
             * parent_name :
             * parent_content :
             * user_id : 0
             */

            var id: Int = 0
            var parent_name: String? = null
            var parent_content: String? = null
            var user_id: Int = 0
        }
        }
    }

    /**
     * Share texts, avatar and URL; each is nullable and null until assigned.
     */
    class ShareInfo {
        /**
         * share_content :
         * share_avatar :
         * share_url :
         * share_title :
         */

        var share_content: String? = null
        var share_avatar: String? = null
        var share_url: String? = null
        var share_title: String? = null
    }
}
