/*
 * Holds one page of answers, where each entry pairs an answer with its author's profile and a list
 * of highlighted comments. count is stored separately and is not computed from answer_list.
 */
package com.app.chuanghehui.model

data class QuestionListAnswerBean(
        var answer_list:MutableList<AnswerListBean>,
        var count:Int
) {
    /**
     * UserInfoBeanZ and WonderfulCommentBean are plain classes, so the generated equals and
     * hashCode compare those fields by identity. Two entries with matching author or comment
     * values are still unequal unless they share the same instances.
     */
    data class AnswerListBean(
            var answer: Answers,
            var user_info: UserInfoBeanZ,
            var wonderful_comment: MutableList<WonderfulCommentBean>
    ) {
        data class Answers(
                val id: Int ,
                val content: NewsBean.Content? ,
                var answer_user_id: Int ,
                var nickname: String ,
                var images: MutableList<String>? = mutableListOf(),
                var question_id: Int ,
                var question_title: String ,
                var question_user_id: Int ,
                var user_id: Int ,
                val class_info: ClassInfo ,
                var had_like:Int,
                var likes_num:Int,
                var ugc_id:Int,
                var all_comment_num:Int ,
                var is_star:Int
        ) {
            data class ClassInfo(
                    val id: Int ,
                    val course_name: String ,
                    val cover: String,
                    val teacher_name: String ,
                    val teacher_title: String
            )
        }
        /**
         * Every property has a default of null or 0, which gives a no-argument constructor, so an
         * instance can be created empty and filled in later.
         */
        class UserInfoBeanZ {
            var avatar: String? = null
            var company: String? = null
            var id = 0
            var job: String? = null
            var nick_name: String? = null
            var is_fans: Int = 0
            var is_friend: Int = 0
        }

        class WonderfulCommentBean {
            var comment_ugc_id = 0
            var content: String? = null
            var create_at: String? = null
            var had_like: Int = 0
            var id = 0
            var like_num = 0
            /**
             * Both nested references may be null, so readers must check them before use.
             */
            var parent_comment: ParentCommentBean? = null
            var user_info: UserInfoBean? = null

            class ParentCommentBean {
                var id = 0
                var parent_content: String? = null
                var parent_name: String? = null
                var user_id = 0
            }

            class UserInfoBean {
                var avatar: String? = null
                var id = 0
                var nick_name: String? = null
            }
        }
    }

}
